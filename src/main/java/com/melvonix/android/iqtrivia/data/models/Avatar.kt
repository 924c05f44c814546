/*
 * Models an avatar that is read from JSON and passed around as a Parcelable. Server timestamps and
 * image references are kept as raw strings. The createdAt, updatedAt and photoUrl getters rebuild
 * typed values from those strings on every read, so only the constructor properties hold state and
 * get parcelled.
 */
package com.melvonix.android.iqtrivia.data.models

import com.melvonix.android.framework.extensions.toUTCDate
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable
import java.util.Date
import java.util.UUID

@Parcelize
data class Avatar(
    var uuid: UUID = UUID.randomUUID(),

    @Expose
    @SerializedName("created_at")
    var createdAtString: String? = null,

    @Expose
    @SerializedName("updated_at")
    var updatedAtString: String? = null,

    @Expose
    @SerializedName("files_by_image")
    var filesPhotoUrlStringPhoto: PhotoFileUrl? = null,

    @Expose
    @SerializedName("image")
    var photoUrlString: String? = null

) : Parcelable {

    /**
     * Pattern given to toUTCDate for both created_at and updated_at.
     */
    private val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /**
     * The getter gives null when createdAtString is null; otherwise it parses the string again on
     * each access.
     */
    var createdAt: Date? = null
        get() = createdAtString?.toUTCDate(DATE_TIME_FORMAT)
        set(value) {
            field = value
        }

    var updatedAt: Date? = null
        get() = updatedAtString?.toUTCDate(DATE_TIME_FORMAT)
        set(value) {
            field = value
        }

    // Prefers the file set over the plain image URL
    var photoUrl: RemoteFile? = null
        get() = filesPhotoUrlStringPhoto?.let { RemoteFile(it) } ?:
        photoUrlString?.let { RemoteFile(it) }
        set(value) {
            field = value
        }
}
