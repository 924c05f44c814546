/*
 * Sends a JSON request whose body is multipart form data. The boundary comes from the first 16
 * characters of a UUID created once per class load. getBody and getBodyContentType both use it, so
 * the header and the delimiters match.
 */
package com.melvonix.android.framework.volley;

import com.android.volley.Response;

import java.util.Map;
import java.util.UUID;

public class MultipartFormJsonRequest extends JsonRequest
{
    private static final UUID sUUID = UUID.randomUUID();

    private MultipartFormData mMultipartData = new MultipartFormData();

    private String getPartBoundary()
    {
        return sUUID.toString().substring(0, 16);
    }

    public MultipartFormJsonRequest(int method, String url, Map<String, String> headers, MultipartFormData multipartData, Response.Listener listener, Response.ErrorListener errorListener)
    {
        // The parent receives no body here; getBody builds it from the form data instead.
        super(method, url, headers, null, listener, errorListener);

        mMultipartData = multipartData;
    }

    @Override
    public byte[] getBody()
    {
        return mMultipartData.getEncodedParts(getPartBoundary());
    }

    @Override
    public String getBodyContentType()
    {
        return String.format("multipart/form-data; boundary=\"%s\"", getPartBoundary());
    }
}
