/*
 * Holds a paired vipoin and idr value, both as doubles, as a Parcelable.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ConvertRate(
    @Expose var vipoin: Double,
    @Expose var idr: Double
): Parcelable
