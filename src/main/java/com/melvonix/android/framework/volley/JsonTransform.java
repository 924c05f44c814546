/*
 * Rewrites a JSON object's keys before it reaches a model constructor. flatten lifts the fields of
 * named nested objects to the top level and drops the nested object, while transform renames keys.
 * Both builder methods return this for chaining, and apply works on a shallow copy so its input
 * object is left unchanged.
 */
package com.melvonix.android.framework.volley;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class JsonTransform {

    private final Map<String, String> mTransformationsMap;
    private final List<String> mFlattenTargetKeys;

    public JsonTransform() {
        mTransformationsMap = new HashMap<>();
        mFlattenTargetKeys = new ArrayList<>();
    }

    public JSONObject apply(@NonNull JSONObject object) {
        JSONObject newObject = new JSONObject();
        JSONObject source = new JSONObject();
        Iterator<String> sourceKeys = object.keys();
        while (sourceKeys.hasNext()) {
            String sourceKey = sourceKeys.next();
            try {
                source.putOpt(sourceKey, object.opt(sourceKey));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        object = source;

        // Copy the nested values of any flatten targets up to the top level
        for (String eachKey : mFlattenTargetKeys) {
            // Lifted fields overwrite a top-level field of the same name, and later targets
            // overwrite earlier ones. For example, flattening "meta" in {id:1, meta:{id:2, n:3}}
            // yields {id:2, n:3}.
            JSONObject keyObject = object.optJSONObject(eachKey);
            if (keyObject != null) {
                Iterator<String> keys = keyObject.keys();
                while (keys.hasNext()) {
                    String keyCopy = keys.next();
                    try {
                        object.putOpt(keyCopy, keyObject.opt(keyCopy));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Copy over all other values to new JSONObject, skipping the flatten targets
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String originalKey = keys.next();

            // A flatten target key is dropped even when its value was not an object.
            if (mFlattenTargetKeys.contains(originalKey)) continue;

            String mappedKey = originalKey;
            // Renaming runs after flattening, so lifted keys can be renamed too. If two keys map
            // to one name, whichever is written last wins.
            if (mTransformationsMap.containsKey(originalKey)) {
                mappedKey = mTransformationsMap.get(originalKey);
            }

            Object object1 = object.opt(originalKey);
            try {
                newObject.putOpt(mappedKey, object1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return newObject;
    }

    public JsonTransform flatten(@NonNull String key) {
        mFlattenTargetKeys.add(key);
        return this;
    }

    public JsonTransform transform(String key, String transform) {
        mTransformationsMap.put(key, transform);
        return this;
    }

}
