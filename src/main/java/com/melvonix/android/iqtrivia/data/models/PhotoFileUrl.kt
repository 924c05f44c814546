/*
 * Holds a photo file reference with an optional UUID, a URL and a MIME type, read by Gson and
 * passable as a Parcelable.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID
import kotlinx.android.parcel.Parcelize

/**
 * The MIME type maps to the JSON key "type".
 */
@Parcelize
data class PhotoFileUrl(
    @Expose
    var uuid: UUID? = null,

    @Expose
    var url: String?,

    @Expose
    @SerializedName("type")
    var mimeType: String?
) : Parcelable
