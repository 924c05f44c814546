/*
 * Wraps one GameSession as the exposed resource field for Gson serialization.
 */
package com.melvonix.android.iqtrivia.data.models

import com.google.gson.annotations.Expose

data class GameSessionRequest (
        @Expose
        var resource: GameSession
)
