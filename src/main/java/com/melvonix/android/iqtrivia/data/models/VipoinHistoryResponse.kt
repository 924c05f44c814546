/*
 * Gson-mapped Vipoin history reply with a success flag, nullable error and message, and a nullable
 * VipoinTransaction list, so callers must handle null data.
 */
package com.melvonix.android.iqtrivia.data.models

import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class VipoinHistoryResponse(
    @Expose
    var success: Boolean,
    @Expose
    var error: String?,
    @Expose
    var message: String?,
    @Expose
    var data: ArrayList<VipoinTransaction>?
) : Parcelable
