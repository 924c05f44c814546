package com.melvonix.android.framework.authenticate.identity;

/**
 * Predefined identity types.
 */
public enum IdentityType {

    /**
     * Unknown or custom identity type.
     */
    UNKNOWN,
    /**
     * Username and password identity type.
     */
    USERPASS,
    /**
     * Phone number identity type.
     */
    PHONE,
    /**
     * Email address identity type.
     */
    EMAIL,
    /**
     * Social network identity type.
     */
    SOCIAL,

}
