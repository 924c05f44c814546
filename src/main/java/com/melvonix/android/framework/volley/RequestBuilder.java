/*
 * Collects a method, path, URL parameters, headers, body values, expected response type and cache
 * policy through chained setters, then turns them into a Volley request, either for asynchronous
 * dispatch with a listener or for blocking use with a RequestFuture. build picks the request kind
 * from the expected response type and whether multipart data is set, encodes the body as JSON or
 * URL-encoded text, and applies a fixed retry policy. For GET requests, successful network
 * responses are written to a file under the app cache directory, named from an MD5 hash of the
 * path and sorted URL parameters. dispatchIn and the error callbacks read that file back according
 * to the cache policy. Cache reads and writes run on the builder's thread pool under a lock on the
 * class, and cached results reach the listener on the main thread with the cached flag set.
 */
package com.melvonix.android.framework.volley;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder
{
    // Constants
    private static final String TAG = "RequestBuilder";
    /**
     * Subdirectory of the app's cache directory holding one file per cached GET key; this class
     * only creates and overwrites those files.
     */
    private static final String CACHE_DIRECTORY = "RequestBuilder_cache";

    // Enums
    public enum CachePolicy
    {
        /**
         * For GET, dispatchIn delivers the cached response and skips the network when a non-empty
         * cache file exists; otherwise it goes to the network.
         */
        CACHE_ELSE_NETWORK,
        /**
         * For GET, the network is never used; with no cache file the listener gets an error
         * instead.
         */
        CACHE_ONLY,
        /**
         * For GET, delivers the cache if present and still sends the network request, so the
         * listener may be called twice, once with cached true and once with false.
         */
        CACHE_THEN_NETWORK,
        /**
         * Responses are not written to the cache, and dispatchIn sends the request straight to the
         * network.
         */
        IGNORE_CACHE,
        /**
         * Goes to the network first; only a GET that fails with NoConnectionError falls back to an
         * existing cache file.
         */
        NETWORK_ELSE_CACHE,
        /**
         * The default: the cache is never read, but GET responses are still written to it, so a
         * later builder with a cache-reading policy can use them.
         */
        NETWORK_ONLY,
    }

    public enum Method
    {
        GET,
        POST,
        PUT,
        DELETE,
        PATCH,

        ;

        /**
         * Maps each constant to Volley's method constant; every current constant returns inside
         * the switch, so the trailing -1 is reached only by a constant added without a case.
         */
        private int volley()
        {
            switch (this)
            {
                case GET:
                    return com.android.volley.Request.Method.GET;
                case POST:
                    return com.android.volley.Request.Method.POST;
                case PUT:
                    return com.android.volley.Request.Method.PUT;
                case DELETE:
                    return com.android.volley.Request.Method.DELETE;
                case PATCH:
                    return com.android.volley.Request.Method.PATCH;
            }

            return -1;
        }
    }

    /**
     * Only consulted for non-multipart JSON requests; a null value takes the JSON branch.
     */
    public enum ParameterEncoding
    {
        JSON,
        URL_ENCODED
    }

    /**
     * Chooses the request class in build and how cached bytes are converted on a cache hit: JSON
     * is parsed into a JSONObject or JSONArray, STRING is decoded as UTF-8, and DATA is passed as
     * raw bytes.
     */
    public enum ResponseType
    {
        JSON,
        STRING,
        DATA
    }


    // Request properties
    private final Map<String, String>                       mAdditionalHeaders = new HashMap<>();
    /**
     * Each key maps to a list so one key can repeat in the query string; values keep insertion
     * order, while keys are sorted only when building the cache name.
     */
    private final Map<String, ArrayList<String>>            mUrlParameters     = new HashMap<>();
    /**
     * Values may be strings, formatted dates, nested Maps and Lists, or whatever setBody copies
     * in; nested Maps and Lists become nested JSON only in the JSON encoding.
     */
    private final Map<String, Object>                       mBodyParameters    = new HashMap<>();
    /**
     * When set, JSON and DATA requests are sent as multipart regardless of the parameter encoding.
     */
    private @Nullable       MultipartFormData               mMultipartFormData;
    private @Nullable       OnResponseListener              mResponseListener;
    private @NonNull        CachePolicy                     mCachePolicy       = CachePolicy.NETWORK_ONLY;
    private @NonNull        Context                         mContext;
    private @NonNull        File                            mCacheDirectory;
    private                 ParameterEncoding               mParameterEncoding;
    private                 ResponseType                    mExpectedResponseType;
    private                 Method                          mMethod;
    private                 String                          mPath;
    /**
     * Runs cache file reads and writes off the calling thread; each builder instance gets its own
     * pool.
     */
    private @NonNull final  ExecutorService                 mThreadPool        = Executors.newCachedThreadPool();
    /**
     * Posts cached results so the listener receives them on the main thread.
     */
    private @NonNull        Handler                         mMainThreadHandler = new Handler(Looper.getMainLooper());
    private                 RequestQueue                    mRequestQueue;
    /**
     * Non-null only while dispatchIn(queue, tag) runs; it is attached to the request so the
     * request can be cancelled by tag through the queue.
     */
    private                 Object                          mTag;


    // Interfaces
    public interface OnResponseListener<T>
    {
        /**
         * cached is true when the value was read from the disk cache and false when it came from
         * the network; T must match what the chosen request delivers, or success may be turned
         * into an UNEXPECTED_RESPONSE error.
         */
        void onSuccess(T response, boolean cached);

        /**
         * Receives a RequestError that either wraps the Volley error or was built from a status
         * code and message.
         */
        void onError(RequestError error);
    }


    // Public Constructors
    public RequestBuilder(@NonNull Context context)
    {
        super();

        mContext = context;
        mCacheDirectory = new File(mContext.getCacheDir().getPath(), CACHE_DIRECTORY);
        mCacheDirectory.mkdirs();
    }

    public RequestBuilder(@NonNull Context context, @NonNull Method method)
    {
        this(context);

        mMethod = method;
    }


    // Private Methods
    private boolean cacheExists()
    {
        File file = getCacheFile();

        return file.exists() && file.length() > 0;
    }

    /**
     * Only GET responses with a non-null body are written, under any policy except IGNORE_CACHE,
     * including the default NETWORK_ONLY.
     */
    private void cacheResponseIfRequired(final byte[] bytes)
    {
        if (mMethod != Method.GET || mCachePolicy == CachePolicy.IGNORE_CACHE || bytes == null)
            return;

        // The write is asynchronous, so a cache read started right after a response may still see
        // the previous file.
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {

                File file = getCacheFile();
                // Locking on the class rather than the instance orders these writes against the
                // reads in deliverCachedResponse across all builders, since two builders with the
                // same path and parameters share one file.
                synchronized (RequestBuilder.class) {
                    FileOutputStream stream = null;
                    try {
                        // Opening without append truncates the file, so each response replaces the
                        // previous one.
                        stream = new FileOutputStream(file);
                        stream.write(bytes);
                        stream.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    finally {
                        if (stream != null) {
                            try { stream.close(); } catch (IOException e) { }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns at once when no listener is set, so no file is read.
     */
    private void deliverCachedResponse()
    {
        if (mResponseListener == null) return;

        mThreadPool.submit(new Runnable() {
            @Override
            public void run() {

                final File file = getCacheFile();
                // A missing file ends the task quietly: the listener gets neither success nor
                // error.
                if (!file.exists()) return;

                FileInputStream stream = null;
                try {
                    final byte[] bytes;
                    // Reading under the same class lock as cacheResponseIfRequired keeps a
                    // concurrent write from being read half-finished.
                    synchronized (RequestBuilder.class) {
                        stream = new FileInputStream(file);
                        bytes = new byte[stream.available()];
                        stream.read(bytes);
                        stream.close();
                    }

                    // Conversion and the listener call happen on the main thread.
                    mMainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            // Uses the expected type as it is when the task runs; a JSON body that
                            // fails to parse is delivered to onSuccess as null rather than
                            // reported as an error.
                            switch (mExpectedResponseType)
                            {
                                case JSON:
                                    mResponseListener.onSuccess(getJsonFromData(bytes), true);
                                    break;
                                case DATA:
                                    mResponseListener.onSuccess(bytes, true);
                                    break;
                                case STRING:
                                    mResponseListener.onSuccess(getStringFromData(bytes), true);
                                    break;
                            }
                        }
                    });
                }
                catch (FileNotFoundException e) {
                    Log.e(TAG, "deliverCachedResponse: FileNotFound exception caught for cache file with name: " + file.getName());
                }
                catch (IOException e) {
                    Log.e(TAG, "deliverCachedResponse: IO exception caught for cache file with name: " + file.getName());
                }
                finally {
                    if (stream != null) {
                        try { stream.close(); } catch (IOException e) { }
                    }
                }
            }
        });
    }

    private File getCacheFile()
    {
        return new File(mCacheDirectory.getPath(), getCacheFileName());
    }

    /**
     * Hashes the full request path with MD5 and writes each byte as two lowercase hex digits,
     * giving a 32-character name; for example, byte 0x0A becomes "0a", not "a". If MD5 is
     * unavailable, the unhashed path itself is used as the name.
     */
    private String getCacheFileName()
    {
        String out = getCompleteRequestPath();

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(out.getBytes());
            byte[] bytes = digest.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                sb.append(((bytes[i] & 0xFF) < 0x10) ? "0" + Integer.toHexString((0xFF & bytes[i])) : Integer.toHexString(0xFF & bytes[i]));
            }
            return sb.toString();
        }
        catch (NoSuchAlgorithmException e) {
            return out;
        }
    }

    /**
     * Keys are sorted so the cache name does not depend on HashMap order; for example, path /items
     * with b=2 added before a=1 yields /items?&a=1&b=2. Headers and body parameters are not part
     * of the key, so GETs that differ only in those share a cache file.
     */
    private String getCompleteRequestPath()
    {
        ArrayList<String> keys = new ArrayList<>(mUrlParameters.keySet());
        Collections.sort(keys);

        StringBuilder sb = new StringBuilder(mPath + "?");

        for (String key : keys)
        {
            for (String value : mUrlParameters.get(key))
            {
                try {
                    sb.append(("&" + key + "=" + URLEncoder.encode(value, "UTF-8")));
                }
                catch (UnsupportedEncodingException e) {
                    Log.e(TAG, "cacheExists: UnsupportedEncodingException when attempting to encode value with key: " + key);
                }
            }
        }

        return sb.toString();
    }

    /**
     * Only the first character decides the type: text starting with [ becomes a JSONArray, and
     * anything else, including whitespace before [, is parsed as a JSONObject; parse and decode
     * failures return null.
     */
    private Object getJsonFromData(byte[] bytes)
    {
        String string = getStringFromData(bytes);
        if (string == null) return null;

        try
        {
            if (string.length() > 0 && string.charAt(0) == '[')
            {
                return new JSONArray(string);
            }

            return new JSONObject(string);
        }
        catch (JSONException e) {
            return null;
        }
    }

    private String getStringFromData(byte[] bytes)
    {
        // The catch only satisfies the checked exception; UTF-8 is a charset every Java platform
        // must support.
        try {
            return new String(bytes, "UTF-8");
        }
        catch (UnsupportedEncodingException e) { return null; }
    }

    /**
     * Only Map elements are converted to JSONObject; every other element, including a nested List,
     * is added as it is.
     */
    private static JSONArray jsonArrayFromList(@NonNull List<Object> parameters) throws JSONException
    {
        JSONArray arrayOfJsonObjects = new JSONArray();

        for (Object object : parameters)
        {
            Object valueObject = object;
            if (object instanceof Map)
            {
                valueObject = jsonObjectFromMap((Map<String, Object>) object);
            }

            arrayOfJsonObjects.put(valueObject);
        }

        return arrayOfJsonObjects;
    }

    /**
     * Recurses through nested Maps and Lists, so a body like {user: {tags: [a, b]}} becomes nested
     * JSON objects and arrays; a JSONException at any level aborts the whole conversion.
     */
    private static JSONObject jsonObjectFromMap(@NonNull Map<String, Object> parameters) throws JSONException
    {
        JSONObject json = new JSONObject();

        for (String key : parameters.keySet())
        {
            Object value = parameters.get(key);
            Object valueObject = value;
            if (value instanceof Map)
            {
                valueObject = jsonObjectFromMap((Map<String, Object>) value);
            }
            else if (value instanceof List)
            {
                valueObject = jsonArrayFromList((List<Object>) value);
            }

            json.put(key, valueObject);
        }

        return json;
    }

    private DataRequest newDataRequest(     int method,
                                          @NonNull  String url,
                                          @Nullable Map<String, String> headers,
                                          @Nullable final RequestFuture<byte[]> responseListener)
    {
        // RequestFuture implements both Volley listener interfaces, so the same future receives
        // either the result or the error for the caller waiting on it; nothing is cached on this
        // path.
        return new DataRequest(method, url, headers, responseListener, responseListener);
    }


    // For use in asynchronous requests (calls a specified RequestBuilder.OnResponseListener when there is a response)
    private <T> DataRequest newDataRequest(     int                         method,
                                          @NonNull  final String                url,
                                          @Nullable final Map<String, String>   headers,
                                          @Nullable final OnResponseListener<T> listener)
    {
        // Network success caches the raw bytes for GET before anything else, even when no listener
        // is set; the listener then gets the bytes with cached false.
        return  new DataRequest(method, url, headers,
                // On success
                new Response.Listener<byte[]> () {

                    @Override
                    public void onResponse (final byte[] response)
                    {
                        cacheResponseIfRequired(response);

                        if (response != null)
                        {
                            Log.d("API", "Volley Response for: " + url + ", :\n " + response.toString());
                        }

                        if (listener == null) return;
                        listener.onSuccess((T) response, false);
                    }
                },
                // On Error
                new Response.ErrorListener () {

                    @Override
                    public void onErrorResponse (VolleyError error)
                    {
                        if (listener == null) return;

                        // The cache fallback applies only to a GET under NETWORK_ELSE_CACHE that
                        // failed with NoConnectionError and has a non-empty cache file; timeouts
                        // and server errors go straight to onError. The cached result goes to the
                        // builder's listener field, not to this method's parameter.
                        if (mMethod == Method.GET && error instanceof NoConnectionError && mCachePolicy == CachePolicy.NETWORK_ELSE_CACHE && cacheExists())
                        {
                            deliverCachedResponse();
                        }
                        else
                        {
                            listener.onError(new RequestError(error));
                        }
                    }
                });
    }

    /**
     * Builds the body like the listener variant but wires the future as both callbacks, so nothing
     * is cached and the cache policy plays no part.
     */
    private <T> JsonRequest newJsonRequest(     int                         method,
                                          @NonNull  String                      url,
                                          @Nullable Map<String, String>         headers,
                                          @NonNull  ParameterEncoding           parameterEncoding,
                                          @Nullable Map<String, Object>         parameters,
                                          @Nullable RequestFuture<T>            listener)
    {
        String body;
        // For example, {name: "a b"} becomes name=a%20b& here and {"name":"a b"} in the JSON
        // branch.
        if (parameterEncoding == ParameterEncoding.URL_ENCODED)
        {
            body = prepareUrlEncodedBody(parameters);
        }
        else // If none specified assume JSON
        {
            body = prepareJsonBody(parameters);
        }

        return new JsonRequest(method, url, headers, body, (RequestFuture<Object>) listener, listener);
    }

    private <T> JsonRequest newJsonRequest(     int                         method,
                                          @NonNull  final String                url,
                                          @Nullable final Map<String, String>   headers,
                                          @NonNull  ParameterEncoding           parameterEncoding,
                                          @Nullable Map<String, Object>         parameters,
                                          @Nullable final OnResponseListener<T> listener)
    {
        String body;
        if (parameterEncoding == ParameterEncoding.URL_ENCODED)
        {
            body = prepareUrlEncodedBody(parameters);
        }
        else // If none specified assume JSON
        {
            body = prepareJsonBody(parameters);
        }

        return  new JsonRequest(method, url, headers, body,
        // On success
        new Response.Listener<Object> () {

            @Override
            public void onResponse(final Object response)
            {
                try {
                    // The parsed response is cached as its toString() text in UTF-8, which
                    // getJsonFromData can parse back into a JSONObject or JSONArray on a cache
                    // hit.
                    cacheResponseIfRequired(response.toString().getBytes("UTF-8"));
                }
                catch (UnsupportedEncodingException e) { }

                if (response != null)
                {
                    Log.d("API", "Volley Response for: " + url + ", :\n " + response.toString());
                }

                if (listener == null) return;

                try
                {
                    // A listener declared for JSONObject that receives a JSONArray throws
                    // ClassCastException from its generated bridge method; that exception, like
                    // any ClassCastException thrown inside the listener, is reported as an
                    // UNEXPECTED_RESPONSE error instead.
                    listener.onSuccess((T) response, false);
                }
                catch(ClassCastException e)
                {
                    listener.onError(new RequestError(RequestError.UnexpectedError.UNEXPECTED_RESPONSE, e.getLocalizedMessage()));
                }
            }
        },
        // On Error
        new Response.ErrorListener () {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                if (listener == null) return;

                if (mMethod == Method.GET && error instanceof NoConnectionError && mCachePolicy == CachePolicy.NETWORK_ELSE_CACHE && cacheExists())
                {
                    deliverCachedResponse();
                }
                else
                {
                    listener.onError(new RequestError(error));
                }
            }
        });
    }

    private <T> MultipartFormJsonRequest newMultipartFormJsonRequest(     int                         method,
                                                               @NonNull  String                      url,
                                                               @Nullable Map<String, String>         headers,
                                                               @NonNull  MultipartFormData           multipartFormData,
                                                               @Nullable Map<String, Object>         parameters,
                                                               @Nullable RequestFuture<T>            listener)
    {
        return new MultipartFormJsonRequest(method, url, headers, multipartFormData, listener, listener);
    }

    private <T> MultipartFormJsonRequest newMultipartFormJsonRequest(     int                         method,
                                                               @NonNull  final String                url,
                                                               @Nullable final Map<String, String>   headers,
                                                               @NonNull  MultipartFormData           multipartFormData,
                                                               @Nullable Map<String, Object>         parameters,
                                                               @Nullable final OnResponseListener<T> listener)
    {
        // Unlike the JSON and data paths, multipart responses are never cached, and a failed
        // multipart request never falls back to the cache, whatever the policy.
        return  new MultipartFormJsonRequest(method, url, headers, multipartFormData,
                // On success
                new Response.Listener<Object> () {

                    @Override
                    public void onResponse (final Object response)
                    {
                        // With no listener the response is dropped without being logged.
                        if (listener == null) return;

                        if (response != null)
                        {
                            Log.d("API", "Volley Response for: " + url + ", :\n " + response.toString());
                        }

                        try
                        {
                            listener.onSuccess((T) response, false);
                        }
                        catch(ClassCastException e)
                        {
                            listener.onError(new RequestError(RequestError.UnexpectedError.UNEXPECTED_RESPONSE, e.getLocalizedMessage()));
                        }
                    }
                },
                // On Error
                new Response.ErrorListener () {

                    @Override
                    public void onErrorResponse (VolleyError error)
                    {
                        if (listener != null)
                        {
                            listener.onError(new RequestError(error));
                        }
                    }
                });
    }

    /**
     * Only the method and URL reach Volley's StringRequest; additional headers and body parameters
     * are not attached on this path.
     */
    private StringRequest newStringRequest (    int                 method,
                                                final String        url,
                                               @Nullable RequestFuture<String> listener)
    {
        return new StringRequest(method, url, listener, listener);
    }

    private <T> StringRequest newStringRequest (    int                         method,
                                                final String                    url,
                                               @Nullable final OnResponseListener<T>  listener)
    {
        return new StringRequest (method, url,
                // On success
                new Response.Listener<String> () {

                    @Override
                    public void onResponse(final String response)
                    {
                        try {
                            // Caches the text as UTF-8 bytes, so a STRING cache hit decodes it
                            // back to the same text.
                            cacheResponseIfRequired(response.getBytes("UTF-8"));
                        }
                        catch (UnsupportedEncodingException e) { }

                        Log.d("API", "Volley Response for: " + url + ", :\n " + response);

                        if (listener == null) return;

                        try
                        {
                            listener.onSuccess((T) response, false);
                        }
                        catch(ClassCastException e)
                        {
                            listener.onError(new RequestError(RequestError.UnexpectedError.UNEXPECTED_RESPONSE, e.getLocalizedMessage()));
                        }
                    }
                },
                // On Error
                new Response.ErrorListener () {

                    @Override
                    public void onErrorResponse (VolleyError error)
                    {
                        if (listener == null) return;

                        if (mMethod == Method.GET && error instanceof NoConnectionError && mCachePolicy == CachePolicy.NETWORK_ELSE_CACHE && cacheExists())
                        {
                            deliverCachedResponse();
                        }
                        else
                        {
                            listener.onError(new RequestError(error));
                        }
                    }
                });
    }

    /**
     * Null or empty parameters give an empty body rather than {}, and a conversion error also
     * yields an empty string, so the request then carries no body content.
     */
    @NonNull private static String prepareJsonBody(@Nullable Map<String, Object> parameters)
    {
        if (parameters == null || parameters.size() == 0) return "";

        try {
            return jsonObjectFromMap(parameters).toString();
        } catch (JSONException exception) {
            return "";
        }
    }

    /**
     * Keys are written unencoded; values go through String.valueOf and URLEncoder, and since a
     * literal plus is already %2B, replacing + affects only spaces. Each pair ends with &, which
     * trim does not remove: {a: 1, b: "x y"} gives a=1&b=x%20y& in HashMap order, and a null value
     * becomes the text null.
     */
    @NonNull private static String prepareUrlEncodedBody(@Nullable Map<String, Object> parameters)
    {
        if (parameters == null || parameters.size() == 0) return "";

        StringBuilder sb = new StringBuilder();
        for (String key : parameters.keySet())
        {
            String value = String.valueOf(parameters.get(key));

            try {
                sb.append(String.format("%s=%s&", key, URLEncoder.encode(value, "UTF-8").replace("+", "%20")));
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return sb.toString().trim();
    }

    /**
     * No parameters give an empty string, so the URL is just the path; otherwise the result is a
     * leading ? with one key=value& per value, so id with values 1 and 2 gives ?id=1&id=2&. Keys
     * whose lists are null or empty are skipped, which can leave a bare ?.
     */
    @NonNull private static String prepareUrlParameters(@Nullable Map<String, ArrayList<String>> parameters)
    {
        if (parameters == null || parameters.size() == 0) return "";

        StringBuilder sb = new StringBuilder("?");
        for (String key : parameters.keySet())
        {
            ArrayList<String> values = parameters.get(key);
            if (values == null || values.size() == 0) continue;

            for (String value : values)
            {
                try {
                    sb.append(String.format("%s=%s&", key, URLEncoder.encode(value, "UTF-8").replace("+", "%20")));
                }
                catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        return sb.toString().trim();
    }


    // Public Methods
    @NonNull public com.android.volley.Request build ()
    {
        // Build URL String
        final String url = String.format("%s%s", mPath, prepareUrlParameters(mUrlParameters));

        com.android.volley.Request request = null;

        // The path, method and expected type must be set beforehand; a null response type throws
        // NullPointerException at this switch, and a null method throws at volley().
        switch (mExpectedResponseType)
        {
            case JSON:
                // When multipart data is set, both JSON and DATA build a multipart request and the
                // parameter encoding is not consulted.
                if (mMultipartFormData != null)
                {
                    request = newMultipartFormJsonRequest(mMethod.volley(), url, mAdditionalHeaders, mMultipartFormData, mBodyParameters, mResponseListener);
                }
                else
                {
                    request = newJsonRequest(mMethod.volley(), url, mAdditionalHeaders, mParameterEncoding, mBodyParameters, mResponseListener);
                }
                break;

            case DATA:
                if (mMultipartFormData != null)
                {
                    request = newMultipartFormJsonRequest(mMethod.volley(), url, mAdditionalHeaders, mMultipartFormData, mBodyParameters, mResponseListener);
                }
                else
                {
                    request = newDataRequest(mMethod.volley(), url, mAdditionalHeaders, mResponseListener);
                }
                break;

            // Only STRING reaches this branch, because a null type has already failed at the
            // switch.
            default:
                request = newStringRequest(mMethod.volley(), url, mResponseListener);
                break;
        }

        // Sixty-second timeout; a GET gets one retry, while every other method gets none, so
        // Volley does not resend a timed-out write.
        request.setRetryPolicy(new DefaultRetryPolicy(60000, mMethod == Method.GET ? 1 : 0, (float) 1.0));
        Log.d("API", "Volley Request url: " + request.getUrl());

        return request;
    }

    /**
     * Blocking counterpart of build: the future is wired as both callbacks, so nothing is cached,
     * the cache policy is ignored, and the request is not logged. The caller adds the returned
     * request to a queue and waits on the future; T must be byte[] for DATA and String for STRING,
     * because the future is cast unchecked.
     */
    public <T> com.android.volley.Request buildSynchronous (RequestFuture<T> future)
    {
        // Build URL String
        final String url = String.format("%s%s", mPath, prepareUrlParameters(mUrlParameters));

        com.android.volley.Request request = null;

        switch (mExpectedResponseType)
        {

            case JSON:
                if (mMultipartFormData != null)
                {
                    request = newMultipartFormJsonRequest(mMethod.volley(), url, mAdditionalHeaders, mMultipartFormData, mBodyParameters, future);
                }
                else
                {
                    request = newJsonRequest(mMethod.volley(), url, mAdditionalHeaders, mParameterEncoding, mBodyParameters, future);
                }
                break;

            case DATA:
                request = newDataRequest(mMethod.volley(), url, mAdditionalHeaders, (RequestFuture<byte[]>) future);
                break;

            default:
                request = newStringRequest(mMethod.volley(), url, (RequestFuture<String>) future);
                break;
        }

        request.setRetryPolicy(new DefaultRetryPolicy(60000, mMethod == Method.GET ? 1 : 0, (float) 1.0));

        return request;
    }

    /**
     * Cache policies apply only to GET; any other method, and GETs under NETWORK_ONLY,
     * NETWORK_ELSE_CACHE or IGNORE_CACHE, go straight to the network.
     */
    public void dispatchIn (@NonNull RequestQueue requestQueue)
    {
        if (mMethod == Method.GET)
        {
            switch (mCachePolicy)
            {
                case CACHE_THEN_NETWORK:
                    // The cache read is asynchronous and the network request is queued right after
                    // it, so the listener may get the two results in either order.
                    if (cacheExists())
                    {
                        deliverCachedResponse();
                    }
                    break;
                case CACHE_ELSE_NETWORK:
                    if (cacheExists()) {
                        deliverCachedResponse();
                        return;
                    }
                    break;
                case CACHE_ONLY:
                    // With no listener and no cache this falls through to deliverCachedResponse,
                    // which returns at once, so nothing happens.
                    if (!cacheExists() && mResponseListener != null) {
                        mResponseListener.onError(new RequestError(new VolleyError("No cached response available")));
                        return;
                    }
                    deliverCachedResponse();
                    return;
            }
        }

        // build runs on every dispatch, so changes to the builder between dispatches affect the
        // next request.
        com.android.volley.Request request = build();
        request.setTag(mTag);
        requestQueue.add(request);
    }

    public void dispatchIn (@NonNull RequestQueue requestQueue, @NonNull String tag)
    {
        // The tag is set only around the inner call and cleared afterwards, so a later untagged
        // dispatch from the same builder is not tagged.
        mTag = tag;
        dispatchIn(requestQueue);
        mTag = null;
    }

    public RequestBuilder expect (@NonNull ResponseType type)
    {
        mExpectedResponseType = type;
        return this;
    }

    public RequestBuilder putBody (@NonNull String key, double value)
    {
        // Four decimals, so 3.14159 is stored as "3.1416".
        String format = "%.4f";
        putBody(key, value, format);
        return this;
    }

    public RequestBuilder putBody (@NonNull String key, double value, @NonNull String format)
    {
        // Locale.US keeps the decimal separator a dot whatever the device locale; the value is
        // stored as a string, so a JSON body shows it quoted.
        putBody(key, String.format(Locale.US, format, value));
        return this;
    }

    public RequestBuilder putBody (@NonNull String key, int value)
    {
        // Stored as a decimal string, so a JSON body sends "5" rather than the number 5.
        putBody(key, Integer.toString(value));
        return this;
    }

    public RequestBuilder putBody (@NonNull String key, @NonNull String value)
    {
        // A repeated key replaces the earlier value.
        mBodyParameters.put(key, value);
        return this;
    }

    public RequestBuilder putBody (@NonNull String key, @NonNull Date date, @NonNull String format)
    {
        // The pattern uses Android DateFormat letters, such as yyyy-MM-dd.
        mBodyParameters.put(key, DateFormat.format(format, date));
        return this;
    }

    public RequestBuilder putBody (@NonNull String key, @NonNull List<Object> value)
    {
        // The list becomes a JSON array only in the JSON encoding; URL encoding writes its
        // toString() text.
        mBodyParameters.put(key, value);
        return this;
    }

    public RequestBuilder putBody (@NonNull String key, @NonNull Map<String, Object> value)
    {
        // The map becomes a nested JSON object only in the JSON encoding; URL encoding writes its
        // toString() text.
        mBodyParameters.put(key, value);
        return this;
    }

    public RequestBuilder putHeader (@NonNull String header, @NonNull String value)
    {
        mAdditionalHeaders.put(header, value);
        return this;
    }

    /**
     * Repeated keys add values rather than replace them: id=1 then id=2 yields ?id=1&id=2&.
     */
    public RequestBuilder putUrlParameter (String key, String value)
    {
        ArrayList<String> parameter = mUrlParameters.get(key);
        if (parameter == null) parameter = new ArrayList<>();

        parameter.add(value);
        mUrlParameters.put(key, parameter);

        return this;
    }

    public RequestBuilder setBody (@NonNull Map<String, Object> parameters)
    {
        // Merges into the existing body; keys already present are overwritten, and all others are
        // kept.
        mBodyParameters.putAll(parameters);
        return this;
    }

    public RequestBuilder setBody (@NonNull JSONObject jsonObject)
    {
        // Copies only the top-level keys; nested JSONObject and JSONArray values are stored as
        // they are and are not turned into Maps or Lists.
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext())
        {
            String key = iterator.next();
            Object object = jsonObject.opt(key);
            mBodyParameters.put(key, object);
        }
        return this;
    }

    public RequestBuilder setCachePolicy (@NonNull CachePolicy cachePolicy)
    {
        mCachePolicy = cachePolicy;
        return this;
    }

    public RequestBuilder setMethod(@NonNull Method method)
    {
        mMethod = method;
        return this;
    }

    public RequestBuilder setMultipartFormData (@NonNull MultipartFormData multipartFormData)
    {
        // Once set, JSON and DATA responses both go through a multipart request.
        mMultipartFormData = multipartFormData;
        return  this;
    }

    public RequestBuilder setParameterEncoding (@NonNull ParameterEncoding parameterEncoding)
    {
        mParameterEncoding = parameterEncoding;
        return this;
    }

    public RequestBuilder setPath (@NonNull String path)
    {
        mPath = path;
        return this;
    }

    public RequestBuilder setRequestQueue (@NonNull RequestQueue requestQueue)
    {
        mRequestQueue = requestQueue;
        return this;
    }

    public RequestBuilder setResponseListener (@Nullable OnResponseListener responseListener)
    {
        // Raw type: the listener's type argument must match the expected response type.
        mResponseListener = responseListener;
        return this;
    }
}
