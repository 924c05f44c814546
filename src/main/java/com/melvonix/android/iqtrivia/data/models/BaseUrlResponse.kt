/*
 * Parcelable holder for base and socket URLs; @Expose with @SerializedName maps the JSON keys base_url and
 * socket_url, and both default to null.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class BaseUrlResponse(
    @Expose @SerializedName("base_url")
    var baseUrl: String? = null,

    @Expose @SerializedName("socket_url")
    var socketUrl: String? = null

) : Parcelable
