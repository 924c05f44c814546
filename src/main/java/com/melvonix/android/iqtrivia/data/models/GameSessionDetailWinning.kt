/*
 * Describes a game session's winning entry with an optional prize amount, deserialized by Gson and
 * Parcelable for passing between Android components. The uuid arrives as a raw string, and a
 * derived property turns it into a UUID.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameSessionDetailWinning (
        @Expose
        var name: String,

        @SerializedName(value = "uuid")
        @Expose
        var uuidString: String,

        @SerializedName(value = "prize_won")
        @Expose
        var prizeWon: Double? = null,

        @SerializedName(value = "user_profile_uuid")
        @Expose
        var userProfileUuid: UUID? = null,

        @SerializedName(value = "game_uuid")
        @Expose
        var gameUuid: UUID? = null
): Parcelable {
        /**
         * The uuid is parsed anew on each read, and a string that UUID.fromString rejects yields
         * null, so callers must handle null.
         */
        val uuid: UUID?
        get() {
                var uuid: UUID? = null
                try {
                        uuid = UUID.fromString(this.uuidString)
                } catch (exception: Exception) {
                        // Malformed UUID string: leave uuid as null
                }

                return uuid
        }
}
