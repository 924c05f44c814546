package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Wraps a list of orders with its success, error and message fields; Gson fills orderItems from
 * "data", and any field may be null.
 */
@Parcelize
data class OrdersResponse(
    @Expose
    var success: Boolean?,

    @Expose
    var error: String?,

    @Expose
    var message: String?,

    @SerializedName(value = "data")
    @Expose
    var orderItems: ArrayList<OrderItem>?
) : Parcelable
