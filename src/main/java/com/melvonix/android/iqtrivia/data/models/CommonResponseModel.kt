package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

/**
 * Generic API response model
 */
@Parcelize
data class CommonResponseModel(
    @Expose
    var error: ErrorBody? = null,
    @Expose
    var message: String? = null,
    @Expose
    var success: Boolean? = null
) : Parcelable
