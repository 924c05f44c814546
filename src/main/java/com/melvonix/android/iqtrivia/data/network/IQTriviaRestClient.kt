/*
 * Volley-based JSON client for the app, one instance per process through shared(context).
 * getBaseUrl reads the mutable BASE_URL on every call, so a reassignment by
 * BaseUrlService.checkBaseUrl shows up there. downloadFile saves a response body to the cache
 * directory and reports through DownloadListener.
 */
package com.melvonix.android.iqtrivia.data.network

import android.content.Context
import android.net.Uri
import com.melvonix.android.framework.volley.JsonRestClient
import com.melvonix.android.framework.volley.RequestBuilder
import com.melvonix.android.framework.volley.RequestError
import com.melvonix.android.iqtrivia.BuildConfig
import java.io.File

class IQTriviaRestClient private constructor(context: Context) : JsonRestClient(context) {

    interface DownloadListener {
        /**
         * Called with a file and a null error on success, or with a null file and an error on
         * failure.
         */
        fun onComplete(file: File?, error: IQTriviaError?)
    }

    override fun getBaseUrl(): String {
        return BASE_URL
    }

    /**
     * Downloads [url] into the cache directory, under the last segment of its path.
     */
    fun downloadFile(url: String, listener: DownloadListener) {
        get(context, url)
            .expect(RequestBuilder.ResponseType.DATA)
            .setResponseListener(object : RequestBuilder.OnResponseListener<ByteArray> {
                override fun onSuccess(response: ByteArray, cached: Boolean) {
                    // Uri's last segment leaves out the query. Example: ".../files/words.txt?v=2"
                    // becomes "words.txt", and a URL with no path falls back to "download". Two
                    // URLs with the same last segment overwrite the same file.
                    val file = File(context.cacheDir, Uri.parse(url).lastPathSegment ?: "download")
                    file.writeBytes(response)
                    listener.onComplete(file, null)
                }

                override fun onError(error: RequestError) {
                    // Wraps the Volley error so the listener gets the app's error type.
                    listener.onComplete(null, IQTriviaError(context, error))
                }
            })
            .dispatchIn(requestQueue)
    }

    companion object {
        /**
         * REST base, without the trailing slash; the system property "API_URL" overrides
         * BuildConfig.API_URL.
         */
        var BASE_URL: String = System.getProperty("API_URL", BuildConfig.API_URL).trimEnd('/')

        private var singleton: IQTriviaRestClient? = null
        /**
         * Only the first call's context is used to build the instance; later calls return that
         * instance whatever context they pass.
         */
        fun shared(context: Context): IQTriviaRestClient {
            if (singleton == null) {
                singleton = IQTriviaRestClient(context)
            }
            return singleton!!
        }
    }
}
