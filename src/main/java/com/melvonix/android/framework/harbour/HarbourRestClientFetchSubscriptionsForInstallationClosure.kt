/*
 * Parses subscriptions from the resource array of a JSON response and delivers them to an optional
 * ListRequestListener. Failures deliver an empty list, wrapped in a JsonRequestError when a
 * RequestError is given, so callers always receive a non-null list.
 */
package com.melvonix.android.framework.harbour

import com.melvonix.android.framework.harbour.installation.Subscription
import com.melvonix.android.framework.volley.JsonRequestError
import com.melvonix.android.framework.volley.RequestBuilder
import com.melvonix.android.framework.volley.RequestError
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

class HarbourRestClientFetchSubscriptionsForInstallationClosure(private val listener: HarbourRestClient.ListRequestListener<Subscription>?) : RequestBuilder.OnResponseListener<JSONObject> {

    override fun onError(error: RequestError?) {
        if (error != null) {
            listener?.onComplete(arrayListOf(), JsonRequestError(error))
        } else {
            listener?.onComplete(arrayListOf(), null)
        }
    }

    override fun onSuccess(result: JSONObject, fromCache: Boolean) {
        // transform json response to list of subscription model
        val subscriptions = arrayListOf<Subscription>()
        // A response with no resource array is treated as empty, so the listener gets an empty
        // list and no error.
        val resourcesArray = result.optJSONArray("resource") ?: JSONArray()
        (0 until resourcesArray.length()).forEach {
            val subscriptionJson = resourcesArray.optJSONObject(it)

            // try to parse subscription
            val uuid = subscriptionJson.optString("subject_uuid").takeIf { it.isNotEmpty() }?.let(UUID::fromString)
            val subjectType = subscriptionJson.optString("subject_type")
            // The related field becomes the display name passed to Subscription.
            val displayName = subscriptionJson.optString("related")
            // An entry whose subject_uuid is missing or empty yields a null uuid and is skipped
            // instead of failing the whole list.
            if (uuid != null && subjectType != null) {
                subscriptions.add(Subscription(subjectType, uuid, displayName))
            }
        }
        // Success always reports a null error, even if every entry was skipped.
        listener?.onComplete(subscriptions, null)
    }
}
