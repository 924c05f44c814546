/*
 * A named setting string, written as a name/value JSON object, the shape that the settings cache
 * reads back.
 */
package com.melvonix.android.framework.harbour.settings

import org.json.JSONObject

@SuppressWarnings("unused")
data class RemoteSetting(
        val name: String,
        val value: String
) {
    // Public API

    fun toJson(): JSONObject {
        return JSONObject()
                .put("name", name)
                .put("value", value)
    }
}
