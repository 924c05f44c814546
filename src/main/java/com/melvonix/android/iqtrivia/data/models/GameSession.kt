/*
 * Holds one user's session in a game, with fields mapped by Gson from snake_case JSON keys, and is
 * Parcelable so it can pass between Android components. Timestamps and role stay as raw strings
 * that derived properties parse on each read, and is_alive stays an integer behind a Boolean view.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.melvonix.android.framework.extensions.toUTCDate
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.UUID
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameSession (
        @Expose
        var uuid: UUID = UUID.randomUUID(),

        @SerializedName(value = "created_at")
        @Expose
        var createdAtString: String? = null,

        @SerializedName(value = "updated_at")
        @Expose
        var updatedAtString: String? = null,
        
        @SerializedName(value = "role")
        @Expose
        var roleValue: String? = null,

        @Expose
        var is_alive: Int? = null,

        @SerializedName(value = "is_active")
        @Expose
        var isActive: Boolean? = null,

        @SerializedName(value = "has_used_extra_life")
        @Expose
        var hasUsedExtraLife: Boolean? = null,

        @SerializedName(value = "user_profile_uuid")
        @Expose
        var userProfileUuid: UUID? = null,

        @SerializedName(value = "game_uuid")
        @Expose
        var gameUuid: UUID? = null
) : Parcelable {

        /**
         * Parsed from createdAtString on every access, never cached.
         */
        val createdAt: Date?
        get() = this.createdAtString?.toUTCDate(GAME_DATE_TIME_FORMAT)

        val updatedAt: Date?
        get() = this.updatedAtString?.toUTCDate(GAME_DATE_TIME_FORMAT)

        /**
         * A roleValue that matches no UserRole rawValue gives null instead of an error.
         */
        val role: UserRole?
                get() = UserRole.values().firstOrNull { role -> role.rawValue == roleValue }

        /**
         * Only the integer 1 reads as true, so null or any other number reads as false and never
         * null.
         */
        var isAlive: Boolean?
                get() = this.is_alive != null && this.is_alive == 1
                set(value) {
                        // Both false and null are stored as 0.
                        this.is_alive = if (value == true) 1 else 0
                }
}
