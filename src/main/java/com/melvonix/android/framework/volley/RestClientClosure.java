/*
 * Builds multipart form data and a POST request in two steps. The form data is filled on the
 * thread that runs this, then request creation is posted to the main looper. All four fields must
 * be set before run.
 */
package com.melvonix.android.framework.volley;

import android.content.Context;

class RestClientClosure implements Runnable {

    RestClient.MultipartFormDataBuilder formDataBuilder;

    Context context;

    RestClient restClient;

    String path;

    @Override
    public void run() {
        final MultipartFormData formData = new MultipartFormData();
        formDataBuilder.prepareFormData(formData);

        // The request itself is created on the main thread
        restClient.mMainLoopHandler.post(new Runnable() {
            @Override
            public void run() {
                RequestBuilder requestBuilder = restClient.createRequest(context, RequestBuilder.Method.POST, path)
                        .setMultipartFormData(formData);
                formDataBuilder.requestBuilder(requestBuilder);
            }
        });
    }

}
