package com.melvonix.android.framework.volley;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONObject;

public interface JsonRepresentation {

    /**
     * Takes a JSONObject and sets all members to the corresponding values.  The corresponding mapping consists of
     * some method (subclass determined) that takes the corresponding JSON value to the member variables
     * of the implementing class.
     *
     * @param json JSONObject to take values from
     */
    void updateWithJson(@NonNull JSONObject json);

    /**
     * Converts the object into a JSONObject representation.  Should be implemented such that it
     * can serialize a local instance into a JSON understood by the associated API.
     *
     * @return Returns null if failed, or could not convert the local object
     */
    @Nullable
    JSONObject toJson();
}
