/*
 * Turns the resource array of a settings response into RemoteSetting name/value pairs for an
 * optional ListRequestListener. Failures deliver an empty list, with the error wrapped in
 * JsonRequestError when one is present.
 */
package com.melvonix.android.framework.harbour

import com.melvonix.android.framework.harbour.settings.RemoteSetting
import com.melvonix.android.framework.volley.JsonRequestError
import com.melvonix.android.framework.volley.RequestBuilder
import com.melvonix.android.framework.volley.RequestError
import org.json.JSONArray
import org.json.JSONObject

class HarbourRestClientRefreshSettingsClosure(private val listener: HarbourRestClient.ListRequestListener<RemoteSetting>?) : RequestBuilder.OnResponseListener<JSONObject> {
    override fun onError(error: RequestError?) {
        if (error != null) {
            listener?.onComplete(arrayListOf(), JsonRequestError(error))
        } else {
            listener?.onComplete(arrayListOf(), null)
        }
    }

    override fun onSuccess(result: JSONObject, fromCache: Boolean) {
        val settings = arrayListOf<RemoteSetting>()
        // A missing resource array gives an empty settings list reported as success.
        val resourcesArray = result.optJSONArray("resource") ?: JSONArray()
        (0 until resourcesArray.length()).forEach {
            val remoteSettingJson = resourcesArray.optJSONObject(it)
            // Each entry's name becomes the key and its value the setting value.
            val key = remoteSettingJson.optString("name")
            val value = remoteSettingJson.optString("value")
            // a value of the literal string "null" is skipped
            if (key != null && value != null && value != "null") {
                settings.add(RemoteSetting(key, value))
            }
        }
        // The error is always null here, whatever number of entries were kept.
        listener?.onComplete(settings, null)
    }
}
