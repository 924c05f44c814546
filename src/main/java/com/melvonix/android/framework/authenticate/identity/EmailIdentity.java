/*
 * Wraps an email address as an EMAIL identity; the address itself is the identifier, so Identity
 * equality compares addresses exactly, case included.
 */
package com.melvonix.android.framework.authenticate.identity;

import android.support.annotation.NonNull;

import com.melvonix.android.framework.util.StringUtils;

/**
 * Value object for user identity wrapper.
 */
public class EmailIdentity extends Identity {

    private String mEmailAddress;

    public EmailIdentity(@NonNull String emailAddress) {
        mEmailAddress = emailAddress;
    }

    @NonNull
    @Override
    public String getIdentifier() {
        return mEmailAddress;
    }

    @NonNull
    @Override
    public IdentityType getIdentityType() {
        return IdentityType.EMAIL;
    }

    @Override
    public boolean isValid() {
        // The empty check runs first, so StringUtils.isEmail is only called for a non-empty
        // address.
        return !mEmailAddress.isEmpty() && StringUtils.isEmail(mEmailAddress);
    }

}
