/*
 * Wraps a single non-null order id so it can be serialized or parcelled.
 */
package com.melvonix.android.iqtrivia.data.models

import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class CreatePaymentRequest(
        @Expose
        var orderId: String
) : Parcelable
