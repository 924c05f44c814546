/*
 * Carries a comment for Gson serialization and Parcelable passing, parses its creation time on
 * demand, and converts itself into a Comment.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.melvonix.android.framework.extensions.toUTCDate
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.UUID
import kotlinx.android.parcel.Parcelize

/**
 * Each new instance gets its own random uuid, sent as commentId, unless one is supplied.
 */
@Parcelize
data class CommentRequest(
    @Expose
    var message: String,
    @Expose @SerializedName("commentId")
    var uuid: UUID = UUID.randomUUID(),
    @Expose @SerializedName("created_at")
    var createdAtString: String? = null,
    @Expose @SerializedName("user_profile_uuid")
    var userProfileUuid: UUID? = null,
    @Expose @SerializedName("photoUrl")
    var photoUrl: String? = null,
    @Expose @SerializedName("name")
    var name: String? = null,
) : Parcelable {

    /**
     * The getter re-parses createdAtString with COMMENT_DATE_TIME_FORMAT on every read, so a null string
     * gives null.
     */
    var createdAt: Date? = null
        get() = createdAtString?.toUTCDate(COMMENT_DATE_TIME_FORMAT)

    /**
     * userProfileUuid is not passed on.
     */
    fun toCommentResponse(): Comment {
        val commentResponse = Comment(
            message,
            uuid,
            createdAtString,
            name,
            photoUrl
        )
        return commentResponse
    }

}
