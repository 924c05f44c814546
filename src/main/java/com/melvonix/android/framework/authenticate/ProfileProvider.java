package com.melvonix.android.framework.authenticate;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Manage profile object.
 */
public interface ProfileProvider {

    /**
     * Should return a cached object serialized from json value.
     */
    @Nullable
    Person getCachedProfile();

    /**
     * <code>AuthUser</code> will call this method.
     * Values should be stored in protected storage.
     *
     * @param person Person object to be handled.
     */
    void onUpdateProfile(@NonNull Person person);

    /**
     * Delete all stored profile objects.
     */
    void clearProfile();

}
