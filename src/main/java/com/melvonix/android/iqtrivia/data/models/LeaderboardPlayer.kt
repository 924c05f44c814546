/*
 * Describes one leaderboard entry that Gson reads from snake_case keys and that can be passed
 * between Android components as a Parcelable.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.UUID

import kotlinx.android.parcel.Parcelize

/**
 * Because photoUrl is declared in the class body, it is left out of the parcel and of equals,
 * hashCode and copy.
 */
@Parcelize
data class LeaderboardPlayer(
        @Expose
        @SerializedName("user_profile_uuid")
        var userProfileUuid: UUID = UUID.randomUUID(),

        @Expose
        var name: String? = null,

        @Expose
        @SerializedName("prize_won")
        var prizeWon: Double? = null,

        @Expose
        @SerializedName("files_by_photo_url")
        var filesPhotoUrlStringPhoto: PhotoFileUrl? = null,

        @Expose
        @SerializedName("photo_url")
        var photoUrlString: String? = null

) : Parcelable {

    // Built from the file object if present, otherwise from the raw photo URL string
    var photoUrl: RemoteFile? = null
        get() = if (filesPhotoUrlStringPhoto != null) {
            // A file object takes precedence over the raw URL string when both are set.
            RemoteFile(filesPhotoUrlStringPhoto!!)
        } else if (photoUrlString != null) {
            RemoteFile(photoUrlString!!)
        } else {
            null
        }
        set(value) {
            field = value
            // Assigning null also clears photoUrlString; otherwise it receives the new file's uuid
            // as a string.
            photoUrlString = value?.uuid?.toString()
        }
}
