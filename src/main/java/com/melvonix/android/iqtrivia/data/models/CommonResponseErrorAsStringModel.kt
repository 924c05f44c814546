package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

/**
 * Generic API response model whose 'error' is a plain string
 */
@Parcelize
data class CommonResponseErrorAsStringModel(
    @Expose
    var error: String? = null,
    @Expose
    var message: String? = null,
    @Expose
    var success: Boolean? = null
) : Parcelable
