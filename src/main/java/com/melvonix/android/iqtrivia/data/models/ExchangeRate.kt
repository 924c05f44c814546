/*
 * Holds one rate entry: a uuid, a point label read from the JSON key named key, a Double value and
 * a type string.
 */
package com.melvonix.android.iqtrivia.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class ExchangeRate(
        @Expose
        var uuid: String,
        @Expose
        @SerializedName("key")
        var point: String,
        @Expose
        var value: Double,
        @Expose
        var type: String
) : Parcelable
