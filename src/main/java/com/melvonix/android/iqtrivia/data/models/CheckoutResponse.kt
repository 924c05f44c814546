/*
 * Holds a checkout result from Gson: a success flag plus an optional error, message and order id.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CheckoutResponse(
    @Expose
    var success: Boolean,
    @Expose
    var error: String?,
    @Expose
    var message: String?,
    @Expose
    var orderId: String?
): Parcelable
