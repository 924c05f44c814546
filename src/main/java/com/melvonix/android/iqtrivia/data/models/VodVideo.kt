/*
 * Holds one video entry as Gson reads it from JSON and passes it between Android components as a
 * Parcelable. The count fields map snake_case keys. The creation time is kept as raw text and only
 * becomes a Date when it is read.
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
data class VodVideo (
    @Expose
    var uuid: UUID,
    @Expose
    var thumbnail: String?,
    @Expose
    var title: String?,
    @Expose
    var influencerName: String?,
    @Expose
    var videoUrl: String?,
    @Expose
    var status: String?,
    @Expose
    @SerializedName("played_count")
    var playedCount: Number?,
    @Expose
    @SerializedName("liked_count")
    var likedCount: Number?,
    @Expose
    @SerializedName("disliked_count")
    var dislikedCount: Number?,
    @Expose
    @SerializedName("createdAt")
    var createdAtString: String? = null
): Parcelable {
    /**
     * This value is recomputed from createdAtString on every access, so it is null whenever that
     * string is null. It is not stored or parcelled itself.
     */
    val createdAt: Date?
        get() = createdAtString?.toUTCDate(VOD_DATE_TIME_FORMAT)
}
