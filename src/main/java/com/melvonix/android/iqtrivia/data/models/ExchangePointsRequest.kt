/*
 * Wraps one integer count under the field name vipoin so it can be serialized or parcelled.
 */
package com.melvonix.android.iqtrivia.data.models

import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class ExchangePointsRequest(
        @Expose
        var vipoin: Int
) : Parcelable
