/*
 * Holds a payment-creation reply: a success flag, a nullable error and message, and a Payment that
 * may be null.
 */
package com.melvonix.android.iqtrivia.data.models

import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class CreatePaymentResponse(
        @Expose
        var success: Boolean,
        @Expose
        var error: String?,
        @Expose
        var message: String?,
        @Expose
        var payment: Payment?
) : Parcelable
