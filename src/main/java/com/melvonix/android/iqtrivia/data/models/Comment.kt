/*
 * Models a comment whose JSON uses short keys through SerializedName; the creation time is kept as
 * a string and turned into a Date on each read with the shared pattern.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.melvonix.android.framework.extensions.toUTCDate
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.util.Date
import java.util.UUID

/**
 * Unless one is given, uuid is random for each instance, and createdAt stays null while
 * createdAtString is null.
 */
@Parcelize
data class Comment (
    @Expose
    @SerializedName("msg")
    var message: String,
    @Expose
    @SerializedName("cmid")
    var uuid: UUID = UUID.randomUUID(),
    @Expose
    @SerializedName("ca")
    var createdAtString: String? = null,
    @Expose
    @SerializedName("name")
    var userName: String? = null,
    @Expose
    @SerializedName("photoUrl")
    var userPhotoUrl: String? = null
): Parcelable {
    // Always parsed from createdAtString; a value set here is stored but not returned.
    var createdAt: Date? = null
        get() = createdAtString?.let { it.toUTCDate(COMMENT_DATE_TIME_FORMAT) }
}
