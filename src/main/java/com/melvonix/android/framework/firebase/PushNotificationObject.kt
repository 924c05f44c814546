/*
 * Older JSON record for a push notification. Its constructor and toJson share the keys title,
 * body, timeStamp (as epoch milliseconds), payloadKey, payload and isRead.
 */
package com.melvonix.android.framework.firebase

import android.text.TextUtils

import com.melvonix.android.framework.volley.JsonRecord

import java.util.Date

import kotlin.Pair

import org.json.JSONException
import org.json.JSONObject

@Deprecated(message = "Use com.apptivtylab.android.framework.firebase.GcmRemoteMessage instead")
class PushNotificationObject : JsonRecord {

    interface PayloadType {
        val key: String
    }

    var title: String = ""

    var body: String = ""

    var timeStamp: Date = Date()

    var payload: Pair<String, JSONObject>? = null

    var isRead: Boolean = false

    constructor() : super()

    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : this() {
        title = jsonObject.optString("title")
        body = jsonObject.optString("body")
        isRead = jsonObject.optBoolean("isRead")
        // A missing or zero timeStamp keeps the creation time set by the field initializer.
        if (jsonObject.optLong("timeStamp") > 0) {
            timeStamp = Date(jsonObject.optLong("timeStamp"))
        }
        // toJson nests payload as an object, and optString returns its text, which is parsed back
        // here. Text that is not a JSON object makes this constructor throw JSONException, and a
        // missing payloadKey pairs the payload with "".
        if (!TextUtils.isEmpty(jsonObject.optString("payload"))) {
            payload = Pair(jsonObject.optString("payloadKey"), JSONObject(jsonObject.optString("payload")))
        }
    }

    override fun toJson(): JSONObject? {
        return try {
            JSONObject().apply {
                put("title", title)
                put("body", body)
                put("timeStamp", timeStamp.time)
                put("payloadKey", payload?.first)
                put("payload", payload?.second)
                put("isRead", isRead)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            null
        }

    }

}
