/*
 * Turns a JSON error response into an AuthError by unwrapping a nested "error" object when
 * present, keeping its code and message, and mapping known codes to an ErrorType.
 */
package com.melvonix.android.framework.harbour

import com.melvonix.android.framework.authenticate.AuthError
import org.json.JSONObject

class HarbourAuthError(jsonResponse: JSONObject): AuthError(null) {

    var code = "UNKNOWN_ERROR"
    var errorJson: JSONObject? = null

    init {
        // The error details may be wrapped in a nested "error" object
        var actualJson: JSONObject = jsonResponse
        // A non-object "error", such as {"error":"denied"}, leaves the top-level object in use.
        if (actualJson.has("error") && actualJson.optJSONObject("error") != null) {
            actualJson = actualJson.optJSONObject("error")
        }
        errorJson = actualJson
        code = actualJson.optString("code", "UNKNOWN_ERROR")
        val message = actualJson.optString("message")
        determineErrorType(message ?: "")
        setMessage(message)
    }

    private fun determineErrorType(message: String) {
        // A missing code defaults to "UNKNOWN_ERROR", which falls through to UNKNOWN, like any
        // unrecognized code.
        val type = when (code) {
            "INVALID_IDENTIFIER_OR_CHALLENGE" -> ErrorType.INVALID_CHALLENGE
            "IDENTITY_NOT_FOUND" -> ErrorType.IDENTITY_NOT_FOUND
            "IDENTITY_NOT_ACTIVATED" -> ErrorType.IDENTITY_NOT_ACTIVATED
            "INVALID_ACTIVATION_CODE" -> ErrorType.INVALID_ACTIVATION_CODE
            "IDENTITY_TAKEN" -> ErrorType.IDENTITY_TAKEN
            else -> ErrorType.UNKNOWN
        }
        setErrorType(type)
    }
}
