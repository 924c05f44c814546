package com.melvonix.android.framework.authenticate.identity;

import android.support.annotation.NonNull;

/**
 * Value object for user identity wrapper.
 */
public class UserPassIdentity extends Identity {

    private String mIdentifier;

    /**
     * Create an instance of {@link UserPassIdentity}.
     *
     * @param identifier Username.
     * @param challenge  Password.
     */
    public UserPassIdentity(@NonNull String identifier,
                            @NonNull String challenge) {
        mIdentifier = identifier;
        this.challenge = challenge;
    }

    @NonNull
    @Override
    public String getIdentifier() {
        return mIdentifier;
    }

    @NonNull
    @Override
    public IdentityType getIdentityType() {
        return IdentityType.USERPASS;
    }

    @Override
    public boolean isValid() {
        return true;
    }

}
