/*
 * Holds a payment order that Gson reads from JSON and that Android can pass between components as
 * a Parcelable. The values are kept as strings, and the creation time is parsed to a Date only
 * when it is read.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.melvonix.android.framework.extensions.toUTCDate
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only constructor properties, so createdAt is not parcelled and is rebuilt from
 * createdAtString on each read.
 */
@Parcelize
data class Payment(
    @Expose
    var orderId: String,

    @Expose
    var status: String,

    @Expose
    var invoiceUrl: String,

    @Expose
    var description: String,

    @Expose
    var expiryDate: String,

    @Expose
    var amount: String,

    @Expose
    @SerializedName("createdAt")
    var createdAtString: String? = null
) : Parcelable {
    // Always derived from createdAtString; the stored value is only kept by the setter
    var createdAt: Date? = null
        get() = createdAtString?.toUTCDate(SHOPPING_DATE_TIME_FORMAT)
}
