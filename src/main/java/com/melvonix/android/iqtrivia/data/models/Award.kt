/*
 * Parcelable award that pairs a required type string with a Double vipoin amount.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Award (
    @Expose
    var type: String,
    @Expose
    var vipoin: Double
) : Parcelable
