package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.UUID

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActivateGameSessionResponse(
        @Expose var error: String? = null,
        @Expose var message: String? = null,
        @SerializedName("game_session_uuid")
        @Expose var gameUuid: UUID?,
        @SerializedName("user_profile_uuid")
        @Expose var userProfileUuid: UUID? = null,
        @SerializedName("available_extra_lives")
        @Expose var availableExtraLives: Int? = null,
        @Expose var is_alive: Int? = null,
        @Expose var used_extra_life: Int? = null
): Parcelable {

    // Always derived from is_alive; the setter only stores the value.
    var isAlive: Boolean? = null
        get() = is_alive != null && is_alive == 1

    // Always derived from used_extra_life; the setter only stores the value.
    var hasUsedExtraLife: Boolean? = null
        get() = used_extra_life != null && used_extra_life == 1

}
