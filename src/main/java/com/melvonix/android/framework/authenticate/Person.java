package com.melvonix.android.framework.authenticate;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Value object for person profile.
 * AuthUser will associate along with active user.
 */
public interface Person {

    /**
     * Update with json value.
     *
     * @param json Json value to update from.
     */
    void updateWithJson(@NonNull JSONObject json);

    /**
     * Convert person to json object.
     */
    @NonNull
    JSONObject toJson();

}
