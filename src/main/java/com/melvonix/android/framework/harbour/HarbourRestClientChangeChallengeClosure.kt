/*
 * Bridges a JSON request callback to a SimpleRequestListener, turning a RequestError into a
 * JsonRequestError and any successful response into completion with a null error.
 */
package com.melvonix.android.framework.harbour

import com.melvonix.android.framework.volley.JsonRequestError
import com.melvonix.android.framework.volley.RequestBuilder
import com.melvonix.android.framework.volley.RequestError
import org.json.JSONObject

class HarbourRestClientChangeChallengeClosure(private val listener: HarbourRestClient.SimpleRequestListener) : RequestBuilder.OnResponseListener<JSONObject> {
    override fun onError(error: RequestError) {
        listener.onComplete(JsonRequestError(error))
    }

    /**
     * Only the fact of success matters here; the returned JSON is not read.
     */
    override fun onSuccess(result: JSONObject, fromCache: Boolean) {
        listener.onComplete(null)
    }
}
