package com.melvonix.android.framework.volley;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public abstract class JsonRestClient extends RestClient {

    private final Context mContext;
    private RequestQueue mRequestQueue;

    private final Map<Class, JsonTransform> mJsonTransformsMap = new HashMap<>();

    public interface OnListListener<T extends JsonRepresentation> {
        /**
         * Will be called after a successful completion of the server API request.  Contains a nullable
         * list of JsonRepresentation objects (type pre-defined) that were retrieved.
         *
         * @param data The returned list of JsonRepresentation objects
         */
        void onSuccess(@Nullable List<T> data);

        /**
         * Will be called after a failure to retrieve data from the server API.
         *
         * @param error A {@link RequestError} error for detailed information about the error
         */
        void onError(@NonNull RequestError error);
    }

    public interface OnItemListener<T extends JsonRepresentation> {
        /**
         * Will be called after a successful completion of the server API request.  Contains a nullable
         * object of type JsonRepresentation (type pre-defined) that was retrieved.
         *
         * @param data The returned JsonRepresentation object
         */
        void onSuccess(@Nullable T data);

        /**
         * Will be called after a failure to retrieve data from the server API.
         *
         * @param error A {@link RequestError} error for detailed information about the error
         */
        void onError(@NonNull RequestError error);
    }

    protected JsonRestClient(@NonNull Context context) {
        mContext = context;
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Returns the context used to create this JsonRestClient.
     *
     * @return The context passed to the constructor of this JsonRestClient
     */
    protected Context getContext() {
        return mContext;
    }

    /**
     * Creates an OnResponseListener that attempts to both convert the JSONObject returned by the request
     * into an instance of a provided JsonRepresentation class, and will correctly convert a request error into a
     * JsonRequestError.
     *
     * @param clazz Class constructor to instantiate a returned object on success
     * @param objectListener Generic object listener that can handle the success of the API request
     * @param <T> The JsonRepresentation generic
     */
    protected <T extends JsonRepresentation> RequestBuilder.OnResponseListener<JSONObject> createItemListener(@NonNull Class clazz, @Nullable final OnItemListener<T> objectListener) {
        return new RequestBuilder.OnResponseListener<JSONObject>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(JSONObject jsonObject, boolean isCache) {
                if (objectListener != null) {
                    try {
                        Class<?>[] jsonObjectArg = new Class[1];
                        jsonObjectArg[0] = JSONObject.class;
                        Constructor constructor = clazz.getDeclaredConstructor(jsonObjectArg);
                        JsonRepresentation record = (JsonRepresentation) constructor.newInstance(jsonObject);
                        objectListener.onSuccess((T) record);
                    } catch (Exception e) {
                        e.printStackTrace();
                        RequestError error = new RequestError(e.getMessage());
                        objectListener.onError(error);
                    }
                }
            }

            @Override
            public void onError(RequestError error) {
                if (objectListener != null) {
                    JsonRequestError jsonError = new JsonRequestError(error);
                    objectListener.onError(jsonError);
                }
            }
        };
    }

    /**
     * Creates an OnResponseListener that attempts to both convert the JSONArray returned by the request
     * into a List of the provided JsonRepresentation class that will be returned to the list listener.
     * Will also correctly convert a request error into a JsonRequestError.
     *
     * @param clazz Class constructor to instantiate a returned object on success
     * @param objectListener Generic object listener that can handle the success of the API request
     * @param <T> The JsonRepresentation generic
     */
    protected <T extends JsonRepresentation> RequestBuilder.OnResponseListener<JSONArray> createListListener(@NonNull Class clazz, @Nullable final OnListListener<T> objectListener) {
        return new RequestBuilder.OnResponseListener<JSONArray>() {
            @Override
            public void onSuccess(JSONArray result, boolean isCache) {
                List<JsonRepresentation> list = new ArrayList<>();

                for (int i = 0; i < result.length(); i++) {
                    JSONObject object = result.optJSONObject(i);

                    JsonTransform transformation = mJsonTransformsMap.get(clazz);
                    if (transformation != null) {
                        object = transformation.apply(object);
                    }

                    try {
                        if (object == null) {
                            throw new IllegalArgumentException("Element " + i + " is not a JSON object");
                        }
                        Class<?>[] jsonObjectArg = new Class[1];
                        jsonObjectArg[0] = JSONObject.class;
                        Constructor constructor = clazz.getDeclaredConstructor(jsonObjectArg);
                        JsonRepresentation record = (JsonRepresentation) constructor.newInstance(object);
                        list.add(record);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (objectListener != null) {
                            objectListener.onError(new RequestError(e.getMessage()));
                        }
                        return;
                    }
                }

                if (objectListener != null) {
                    objectListener.onSuccess((List) list);
                }
            }

            @Override
            public void onError(RequestError error) {
                if (objectListener != null) {
                    JsonRequestError jsonError = new JsonRequestError(error);
                    objectListener.onError(jsonError);
                }
            }
        };
    }

    @Override
    protected RequestBuilder createRequest(@NonNull Context context, RequestBuilder.Method method, String url) {
        return super.createRequest(context, method, url)
                .setParameterEncoding(RequestBuilder.ParameterEncoding.JSON)
                .expect(RequestBuilder.ResponseType.JSON);
    }

    /**
     * Will perform an asynchronous request to retrieve an object from the associated API.  All of
     * the information about where to call the API is passed with this function such that the same
     * methods can be used for any API endpoint and any class type.
     * <p>
     * The provided class needs a constructor that takes a single JSONObject argument.
     *
     * @param clazz Java class (implementing JsonRepresentation) type that represents the expected returned object
     * @param key Resource path of the request
     * @param listener Callback to provide handling of result or failure
     * @param <T> The JsonRepresentation generic
     */
    @SuppressWarnings("unused")
    public <T extends JsonRepresentation> void getItem(@NonNull Context context,
                                                       @NonNull Class clazz,
                                                       @NonNull String key,
                                                       @Nullable final OnItemListener<T> listener) {
        RequestBuilder request = get(context, key)
                .setResponseListener(createItemListener(clazz, listener));
        request.dispatchIn(mRequestQueue);
    }

    /**
     * Will perform an asynchronous request to retrieve a list of objects from the associated API.  All of
     * the information about where to call the API is passed with this function such that the same
     * methods can be used for any API endpoint and any class type.
     * <p>
     * The provided class needs a constructor that takes a single JSONObject argument.
     *
     * @param clazz Java class type that represents the expected returned array
     * @param key Resource path of the request
     * @param listener Callback to provide handling of result or failure
     * @param <T> The JsonRepresentation generic
     */
    public <T extends JsonRepresentation> void getList(@NonNull Context context,
                                                       @NonNull Class clazz,
                                                       @NonNull String key,
                                                       @Nullable final OnListListener<T> listener) {
        getList(context, clazz, key, null, listener);
    }

    /**
     * Will perform an asynchronous request to retrieve a list of objects from the associated API.  All of
     * the information about where to call the API is passed with this function such that the same
     * methods can be used for any API endpoint and any class type.
     * <p>
     * The provided class needs a constructor that takes a single JSONObject argument.
     *
     * @param clazz Java class (implementing JsonRepresentation) type that represents the expected returned objects
     * @param key Resource path of the request
     * @param parameters URL parameters to add to the request
     * @param listener Callback to provide handling of result or failure
     * @param <T> The JsonRepresentation generic
     */
    @SuppressWarnings("requiredparametercanbenoncontracted")
    public <T extends JsonRepresentation> void getList(@NonNull Context context,
                                                       @NonNull Class clazz,
                                                       @NonNull String key,
                                                       @Nullable Map<String, String> parameters,
                                                       @Nullable final OnListListener<T> listener) {
        RequestBuilder request = get(context, key);

        if (parameters != null) {
            for (Map.Entry<String, String> eachParameter : parameters.entrySet()) {
                request.putUrlParameter(eachParameter.getKey(), eachParameter.getValue());
            }
        }

        request.setResponseListener(createListListener(clazz, listener));
        request.dispatchIn(mRequestQueue);
    }

    /**
     * Gets the request queue currently assigned to the JsonRestClient
     *
     * @return Current request queue
     */
    @NonNull
    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }
}
