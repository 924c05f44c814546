/*
 * Models one company information entry read from JSON through Gson, with the created_at,
 * updated_at, files_by_file and file keys mapped onto their properties. Timestamps and the remote
 * file are kept as raw values and become typed values only when the computed properties are read.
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
 * Pattern handed to toUTCDate for both the created_at and updated_at strings.
 */
private const val DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

@Parcelize
data class CompanyInfo(
    @Expose var name: String
    , @Expose var uuid: UUID = UUID.randomUUID()
    , @SerializedName("created_at") @Expose var createdAtString: String? = null
    , @SerializedName("updated_at") @Expose var updatedAtString: String? = null
    , @Expose var title: String
    , @SerializedName("files_by_file") @Expose var filesPhotoUrlStringPhoto: PhotoFileUrl? = null
    , @SerializedName("file") @Expose var fileUrlString: String? = null
): Parcelable {
    var createdAt: Date? = null
        get() {
            // Parsed again from createdAtString on every read, so a null string gives a null date.
            return createdAtString?.toUTCDate(DATE_TIME_FORMAT)
        }
        set(createdAt) { field = createdAt }

    var updatedAt: Date? = null
        get() {
            return updatedAtString?.toUTCDate(DATE_TIME_FORMAT)
        }
        set(lastUpdatedAt) { field = lastUpdatedAt }

    var fileUrl: RemoteFile? = null
        get() {
            // The photo entry takes precedence: if both files_by_file and file are present, the
            // photo is wrapped; if neither is present, the result is null.
            return when {
                filesPhotoUrlStringPhoto != null -> {
                    RemoteFile(photoFileUrl = filesPhotoUrlStringPhoto!!)
                }
                fileUrlString != null -> {
                    RemoteFile(uuidString = fileUrlString!!)
                }
                else -> {
                    null
                }
            }
        }
        set(fileURL) { field = fileURL }
}
