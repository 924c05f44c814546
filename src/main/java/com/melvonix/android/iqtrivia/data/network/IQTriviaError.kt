/*
 * Turns a failed request into a typed error by reading the JSON response body, if one is present.
 * It extracts a server message, an error code and an optional parameter source. The code is then
 * matched to an ErrorType, and message picks its text from that type, the server message or the
 * parent error's message.
 */
package com.melvonix.android.iqtrivia.data.network

import android.content.Context
import com.android.volley.NoConnectionError
import com.melvonix.android.framework.extensions.optNullableString
import com.melvonix.android.framework.volley.JsonRequestError
import com.melvonix.android.framework.volley.RequestError
import org.json.JSONObject

/**
 * Support standardize error by api.
 */
class IQTriviaError(val context: Context, error: RequestError) : JsonRequestError(error) {

    data class ErrorSource(val parameter: String? = null)

    /**
     * Codes are compared as strings. OTHER has no codes and is only reached as the fallback.
     */
    enum class ErrorType(val errorCodes: List<String>) {
        REQUEST_ERROR(arrayListOf("400")),
        NO_RESOURCE(arrayListOf("404")),
        INTERNAL_SERVER_ERROR(arrayListOf("500")),
        NO_CONNECTION(arrayListOf("0")),
        OTHER(arrayListOf())
    }

    /**
     * Connection failures get a fixed text; otherwise the server message is used, falling back to
     * the parent message when it is null.
     */
    override val message: String?
        get() {
            return when (errorType) {
                ErrorType.NO_CONNECTION -> "No Internet connection"
                else -> serverErrorMessage ?: super.message
            }
        }

    private var serverErrorMessage: String?

    var errorType: ErrorType

    var source: ErrorSource? = null

    init {
        val errorObject = responseObject

        var errorCodeString = "UNEXPECTED"
        // Example: {"error":{"code":"404","message":"Not found"}} sets the message to "Not found"
        // and the code to "404", giving NO_RESOURCE. A body like {"message":"Bad"} keeps the code
        // "UNEXPECTED", giving OTHER.
        if (errorObject != null && errorObject is JSONObject) {
            serverErrorMessage = errorObject.optString("error", null)
                ?: errorObject.optString("message", null)

            val errorObjectError = errorObject.optJSONObject("error")

            if (errorObjectError != null) {
                errorCodeString = errorObjectError.optString("code")
                serverErrorMessage = errorObjectError.optString("message")

                val errSource = errorObjectError.optJSONObject("source")
                if (errSource != null) {
                    source = ErrorSource(
                        errSource.optNullableString("parameter")
                    )
                }
            }
        } else if (rootError is NoConnectionError) {
            errorCodeString = "0"
            serverErrorMessage = null
        } else {
            serverErrorMessage = null
        }

        // Match the error code with one of the supported error types.
        var matchedErrorType: ErrorType = ErrorType.OTHER
        // No two types share a code, so at most one matches. A code that no type lists, including
        // the empty string from a missing "code" field, leaves OTHER.
        ErrorType.values().forEach {
            if (it.errorCodes.contains(errorCodeString))
                matchedErrorType = it
        }
        errorType = matchedErrorType
    }
}
