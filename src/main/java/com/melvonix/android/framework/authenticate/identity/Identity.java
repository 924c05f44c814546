package com.melvonix.android.framework.authenticate.identity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONObject;

/**
 * Value object for user identity wrapper.
 */
public abstract class Identity {

    public String challenge;
    public boolean verified = false;

    public Identity() {
    }

    public Identity(@NonNull JSONObject json) {
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Identity)) {
            return false;
        }
        final Identity that = (Identity) obj;
        return this.getIdentityType() == that.getIdentityType()
                && this.getIdentifier().equals(that.getIdentifier());
    }

    @Override
    public int hashCode() {
        return 31 * getIdentityType().hashCode() + getIdentifier().hashCode();
    }

    /**
     * Get the identifier of the identity.
     *
     * @return Identifier of the identity.
     */
    @NonNull
    public abstract String getIdentifier();

    /**
     * Get the type of the identity.
     *
     * @return {@link IdentityType} corresponding to the instance.
     */
    @NonNull
    public abstract IdentityType getIdentityType();

    /**
     * Check if the identity is valid.
     */
    public abstract boolean isValid();

    /**
     * Encode identity to json.
     *
     * @return {@link JSONObject} or <code>null</code>.
     */
    @Nullable
    public JSONObject toJson() {
        return null;
    }

}
