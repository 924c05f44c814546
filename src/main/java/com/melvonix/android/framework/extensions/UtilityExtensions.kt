/*
 * Null-tolerant readers for JSONObject fields. optNullableString turns missing, blank or literal
 * "null" values into null, and getStringWithFallback and optNullableUUID build on it. A missing or
 * malformed UUID yields null after its stack trace is printed.
 */
package com.melvonix.android.framework.extensions

import org.json.JSONObject
import java.util.UUID

fun JSONObject.optNullableString(key: String): String? {
    val value = optString(key)

    if (value.isBlank() || value == "null")  return null

    return value
}

fun JSONObject.optNullableDouble(key: String): Double? {
    val value = optDouble(key)

    if (value.equals(Double.NaN)) return null

    return value
}

fun JSONObject.optNullableUUID(key: String = "uuid"): UUID? {
    val value = getStringWithFallback(key)

    return try {
        UUID.fromString(value)
    } catch (exception: IllegalArgumentException) {
        exception.printStackTrace()

        null
    }
}

fun JSONObject.getStringWithFallback(key: String, fallbackString: String = ""): String {
    val value = optNullableString(key)

    return value ?: fallbackString
}
