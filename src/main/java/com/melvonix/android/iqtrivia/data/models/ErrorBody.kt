/*
 * Describes one error with an optional code, message and source; every field defaults to null, so
 * an empty instance is valid.
 */
package com.melvonix.android.iqtrivia.data.models

import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class ErrorBody(@Expose
                     var code : String? = null,
                     @Expose
                     var message : String? = null,
                     @Expose
                     var source : Source? = null
) : Parcelable
