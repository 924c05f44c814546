/*
 * Wraps a game-session reply: optional error and message text, the session list, and an optional
 * meta JSON object.
 */
package com.melvonix.android.iqtrivia.data.models

import com.google.gson.annotations.Expose

import org.json.JSONObject

data class GameSessionResponse(
        @Expose
        var error: String? = null,

        @Expose
        var message: String? = null,

        @Expose
        var resource: ArrayList<GameSession>,

        @Expose
        var meta: JSONObject?
)
