/*
 * Volley request that hands the raw response body bytes to a listener without decoding them.
 * parseNetworkResponse turns the network response into either a success carrying the body plus
 * cache headers, or an error. Volley then passes successful bytes through deliverResponse to
 * onResponse, which subclasses may override. getHeaders merges caller-supplied headers with those
 * of the base request.
 */
package com.melvonix.android.framework.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

public class DataRequest extends Request<byte[]> {

    private Map<String, String> mAdditionalHeaders;
    private final Response.Listener<byte[]> mListener;

    /**
     * Creates a new request to retrieve raw data (not parsed in any way).
     *
     * @param url URL of the request to make
     * @param listener Listener to receive the raw {@code byte[]} response
     * @param errorListener Error listener, or null to ignore errors
     */
    public DataRequest(int method, String url, Map<String, String> additionalHeaders, Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mAdditionalHeaders = additionalHeaders;
        mListener = listener;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // The float division is truncated by the cast, so 204 gives 204/200f = 1.02, hence 1, and
        // the first check passes; 0.x and 2.x results fail it.
        int statusFamily = (int) (response.statusCode / 200f);
        int statusFamily2 = (int) (response.statusCode / 300f);
        if (statusFamily == 1 || statusFamily2 == 1) {
            return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
        } else {
            return Response.error(new VolleyError(response));
        }
    }

    protected void onResponse(byte[] response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }

    @Override
    protected void deliverResponse(byte[] response) {
        onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<>();
        // Caller headers go in first, so the base request's headers overwrite any caller header
        // with the same name.
        if (mAdditionalHeaders != null && mAdditionalHeaders.size() > 0)
            headers.putAll(mAdditionalHeaders);
        Map<String, String> superHeaders = super.getHeaders();
        if (superHeaders != null)
            headers.putAll(superHeaders);
        return headers;
    }

}
