/*
 * Models a push message that is built either from an incoming Firebase RemoteMessage or from a
 * JSON object written earlier by toJson. toJson writes the same keys back, so stored messages
 * reload with their uuid, timestamp and read state. Title and body come from the notification part
 * first and fall back to data fields. Every other data field that parses as a JSON object is kept
 * as an extra payload that can be read by key.
 */
package com.melvonix.android.framework.firebase

import com.melvonix.android.framework.extensions.UTCStringWithFormat
import com.melvonix.android.framework.extensions.toUTCDate
import com.google.firebase.messaging.RemoteMessage

import java.util.Date
import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

class GcmRemoteMessage(var title: String? = null, var body: String? = null) {

    private companion object {
        const val DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

        /**
         * Data keys in this list feed the title or body and are never copied into the extra
         * payload.
         */
        val RESERVED_KEYS = arrayListOf("title", "body", "message")
    }

    /**
     * Starts as a fresh random id; only the JSON constructor replaces it, and only when the stored
     * one parses.
     */
    var uuid = UUID.randomUUID()!!
        private set

    var timestamp = Date()

    private val additionalPayload = hashMapOf<String, JSONObject>()

    constructor(remoteMessage: RemoteMessage) : this() {
        this.title = remoteMessage.notification?.title
            ?: remoteMessage.data?.get("title")

        this.body = remoteMessage.notification?.body
            ?: remoteMessage.data?.get("body") ?:
            remoteMessage.data?.get("message")

        val additionalKeys = remoteMessage.data?.keys?.filter { key ->
            !RESERVED_KEYS.contains(key)
        } ?: emptyList()

        for (key in additionalKeys) {
            try {
                // A value that is not a JSON object string, such as "42", throws here and its key
                // is dropped silently; a missing value becomes the empty string, which also
                // throws.
                val additionalJson = JSONObject(remoteMessage.data?.get(key) ?: "")
                this.additionalPayload[key] = additionalJson
            }

            catch (e: JSONException) { }
        }
    }

    constructor(jsonObject: JSONObject) : this(
        jsonObject.optString("title"),
        jsonObject.optString("body")
    ) {
        try {
            // optString gives "" for a missing uuid, which fromString rejects, so the random id
            // from the field initializer stays.
            this.uuid = UUID.fromString(jsonObject.optString("uuid"))
        }

        catch (e: IllegalArgumentException) { }

        this.timestamp =
            jsonObject.optString("timestamp")?.toUTCDate(DATETIME_FORMAT) ?: Date()

        this.readAt =
            jsonObject.optString("read_at")?.toUTCDate(DATETIME_FORMAT)

        val additionalPayload = jsonObject.optJSONObject("data")
        if (additionalPayload != null) {
            val keys = additionalPayload.keys()

            while (keys.hasNext()) {
                val key = keys.next()
                try {
                    this.additionalPayload[key] = additionalPayload.getJSONObject(key)
                }

                catch (e: JSONException) { }
            }
        }
    }

    var readAt: Date? = null
    val hasRead
        get() = readAt != null

    fun getPayload(key: String) : JSONObject? {
        return additionalPayload[key]
    }

    fun toJson() : JSONObject {
        val jsonObject = JSONObject()
            .put("uuid", uuid.toString().toLowerCase())
            .put("title", title)
            .put("body", body)
            .put("timestamp", timestamp.UTCStringWithFormat(DATETIME_FORMAT))
            .put("read_at", readAt?.UTCStringWithFormat(DATETIME_FORMAT))

        val additionalPayload = JSONObject()
        if (this.additionalPayload.isNotEmpty()) {
            for (key in ArrayList(this.additionalPayload.keys)) {
                additionalPayload.put(key, this.additionalPayload[key])
            }
        }

        // data is written even when there are no extras, as an empty object, so the JSON
        // constructor finds an object under that key.
        jsonObject.put("data", additionalPayload)
        return jsonObject
    }
}
