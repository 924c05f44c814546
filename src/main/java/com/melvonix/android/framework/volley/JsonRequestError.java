/*
 * Request error that also keeps the HTTP status and the body of the failed response, decoded as
 * JSON. Both constructors record the Volley error as the root before calling parseErrorResponse.
 * parseErrorResponse reads the root error's network response, or this error's own when there is no
 * root, and stores a JSONArray or JSONObject for getResponseObject.
 */
package com.melvonix.android.framework.volley;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.VolleyError;

import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class JsonRequestError extends RequestError {

    private Object mResponseObject;

    public JsonRequestError(@NonNull VolleyError volleyError) {
        super(volleyError.getLocalizedMessage());
        setRootError(volleyError);
        parseErrorResponse();
    }

    public JsonRequestError(@NonNull RequestError requestError) {
        super(requestError.getLocalizedMessage());
        setRootError(requestError.getRootError());
        parseErrorResponse();
    }

    private void parseErrorResponse() {
        VolleyError positiveError;
        if (getRootError() != null)
            positiveError = getRootError();
        else
            positiveError = this;
        if (positiveError.networkResponse != null) {
            setStatusCode(positiveError.networkResponse.statusCode);
            byte[] responseData = positiveError.networkResponse.data;
            if (responseData != null) {
                // The body is decoded as UTF-8 whatever the response headers say. A body starting
                // with '[' becomes a JSONArray; anything else is tried as a JSONObject.
                String responseString = new String(responseData, Charset.forName("UTF-8"));
                if (responseString.length() > 0) {
                    try {
                        if (responseString.charAt(0) == '[') {
                            mResponseObject = new JSONArray(responseString);
                        } else {
                            mResponseObject = new JSONObject(responseString);
                        }
                    } catch (JSONException e) {
                        // On malformed JSON the status code stays set and the response object
                        // stays null.
                        Log.e("JsonRequestError", "Failed to determine JSON response object due to exception = " + e);
                    }
                }
            }
        }
    }

    @Nullable
    public Object getResponseObject() {
        return mResponseObject;
    }

}
