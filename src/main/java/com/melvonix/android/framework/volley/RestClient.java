package com.melvonix.android.framework.volley;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public abstract class RestClient {

    private final Map<String, String> mAdditionalHeaders = new HashMap<>();

    Handler mMainLoopHandler = new Handler(Looper.getMainLooper());

    protected RestClient() {

    }

    /**
     * Method needs to be defined for each RestClient
     * @return the base URL that relative paths are appended to
     */
    @NonNull
    public abstract String getBaseUrl();

    /**
     * A implementation can be overridden here. The method is called
     * when a new Request is created and allows to set things like
     * a SessionToken etc.
     *
     * @param requestBuilder to prepare
     */
    protected void prepareRequest(@NonNull RequestBuilder requestBuilder) {

    }

    /**
     * Removes a header that was added to every created request
     *
     * @param key of the header
     */
    protected void removeHeader(String key) {
        mAdditionalHeaders.remove(key);
    }

    /**
     * Adds a header to every created request
     *
     * @param key of the header
     * @param value of the header
     */
    protected void addHeader(String key, String value) {
        mAdditionalHeaders.put(key, value);
    }

    /**
     * Creates a generic Request with the given method type
     *
     * @param context used for the request
     * @param method of the request
     * @param path of the REST endpoint
     * @return RequestBuilder
     */
    protected RequestBuilder createRequest(@NonNull Context context, RequestBuilder.Method method, String path) {

        if (!path.startsWith("http://") && !path.startsWith("https://")) {
            path = String.format("%s/%s", getBaseUrl(), path);
        }

        RequestBuilder requestBuilder = new RequestBuilder(context)
                .setMethod(method)
                .setPath(path);
        prepareRequest(requestBuilder);

        for (String key: mAdditionalHeaders.keySet()) {
            String value = mAdditionalHeaders.get(key);
            requestBuilder.putHeader(key, value);
        }

        return requestBuilder;
    }


    /**
     * Creates a Request with method type "GET". A called subclass request
     * will return the created and prepared requestBuilder.
     * @param context of type Context used to process the request
     * @param path of type String
     * @return of type RequestBuilder with setMethod GET
     */
    protected RequestBuilder get(@NonNull Context context, @NonNull String path) {
        return createRequest(context, RequestBuilder.Method.GET, path);
    }

    /**
     * Creates a Request with method Post. A called subclass request
     * will return the created and prepared requestBuilder.
     * @param context of type Context used to process the request
     * @param path of type String
     * @return of type RequestBuilder with setMethod POST
     */
    protected RequestBuilder post(@NonNull Context context, @NonNull String path) {
        return createRequest(context, RequestBuilder.Method.POST, path);
    }

    /**
     * Creates a Request with method type "PUT". A called subclass request
     * will return the created and prepared RequestBuilder
     * @param context of type Context used to process the request
     * @param path of type String
     * @return of type RequestBuilder with setMethod PUT
     */
    protected RequestBuilder put(@NonNull Context context, @NonNull String path) {
        return createRequest(context, RequestBuilder.Method.PUT, path);
    }

    /**
     * Creates a Request with method type "DELETE". A called subclass request
     * will return the created and prepared requestBuilder.
     * @param context of type Context used to process the request
     * @param path of type String
     * @return of type RequestBuilder with setMethod DELETE
     */
    protected RequestBuilder delete(@NonNull Context context, @NonNull String path) {
        return createRequest(context, RequestBuilder.Method.DELETE, path);
    }

    /**
     * Creates a Request with method type "PATCH". A called subclass request
     * will return the created and prepared requestBuilder.
     * @param context of type Context used to process the request
     * @param path of type String
     * @return of type RequestBuilder with setMethod PATCH
     */
    protected RequestBuilder createPatchRequest(@NonNull Context context, @NonNull String path) {
        return createRequest(context, RequestBuilder.Method.PATCH, path);
    }

    /**
     * Callback that fills multipart form data and then receives the
     * prepared request builder.
     */
    public interface MultipartFormDataBuilder {

        void prepareFormData(MultipartFormData formData);

        void requestBuilder(RequestBuilder requestBuilder);

    }

}
