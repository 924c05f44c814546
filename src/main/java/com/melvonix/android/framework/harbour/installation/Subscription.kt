/*
 * Builds the JSON form of a subscription subject, writing its type, its UUID as lowercase text and
 * any related value.
 */
package com.melvonix.android.framework.harbour.installation

import java.util.UUID

import org.json.JSONObject

@SuppressWarnings("unused")
data class Subscription(
        val subjectType: String,
        val subjectUuid: UUID,
        val related: String? = null
) {
    fun toJson(): JSONObject {
        val subscription = JSONObject()
        subscription.put("interest_type", subjectType)
        subscription.put("interest_uuid", subjectUuid.toString().toLowerCase())

        // A null related value leaves the key out entirely rather than writing it as null.
        related?.apply {
            subscription.put("related", this)
        }

        return subscription
    }
}
