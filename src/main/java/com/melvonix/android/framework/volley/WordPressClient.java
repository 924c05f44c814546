package com.melvonix.android.framework.volley;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public abstract class WordPressClient extends JsonRestClient {

    protected WordPressClient(@NonNull Context context) {
        super(context);
    }

    /**
     * @param context of type Context
     * @param theClass of type Class to cast the result into
     * @param path to use
     * @param listener of type OnItemListener<T>
     * @param <T> of type JsonRepresentation
     */
    public <T extends JsonRepresentation> void getItemFromWordPress(@NonNull Context context, @NonNull Class theClass, @NonNull String path, @Nullable final OnItemListener<T> listener) {
        getItem(context, theClass, path, listener);
    }

    public <T extends JsonRepresentation> void getListFromWordPress(@NonNull Context context, @NonNull Class theClass, @NonNull String path, @NonNull int page, @NonNull int itemsPerPage, @Nullable final OnListListener<T> listener) {
        HashMap<String, String> requestParameter = new HashMap<>();
        getListFromWordPress(context, theClass, path, page, itemsPerPage, requestParameter, listener);
    }

    /**
     * @param context of type Context
     * @param theClass of type Class to cast the result into
     * @param path to use
     * @param page to display
     * @param itemsPerPage for the paged result
     * @param listener of type OnListListener<T>
     * @param <T> of type JsonRepresentation
     */
    public <T extends JsonRepresentation> void getListFromWordPress(@NonNull Context context, @NonNull Class theClass, @NonNull String path, @NonNull int page, @NonNull int itemsPerPage, @NonNull Map<String, String> requestParameter, @Nullable final OnListListener<T> listener) {
        requestParameter.put("page", String.valueOf(page));
        requestParameter.put("per_page", String.valueOf(itemsPerPage));
        getList(context, theClass, path, requestParameter, listener);
    }

}
