/*
 * Wraps a server reply that lists videos: success flags the outcome, error and message default to
 * null, and data holds the parsed VodVideo list.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VodVideosResponse (
    @Expose
    var error: String? = null,
    @Expose
    var message: String? = null,
    @Expose
    var success: Boolean,
    @Expose
        var data: ArrayList<VodVideo>,
    ): Parcelable
