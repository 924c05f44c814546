/*
 * Parcelable order model that holds items, status, shipping details and a raw creation timestamp,
 * and works out display values from them on each read. The timestamp is parsed to a Date and then
 * formatted, the status string picks a localized label through a Context, and item counts and
 * prices are summed over orderItems.
 */
package com.melvonix.android.iqtrivia.data.models

import android.content.Context
import android.os.Parcelable
import com.melvonix.android.framework.extensions.stringWithFormat
import com.melvonix.android.framework.extensions.toUTCDate
import com.melvonix.android.iqtrivia.R
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize
import java.util.Date

@Parcelize
data class Order(
    var orderId: String,
    var orderItems: ArrayList<OrderItem> = arrayListOf(),
    var status: String?,
    @Expose
    var trackingNumber: String?,
    @Expose
    var shippingType: String?,
    var createdAtString: String? = null
) : Parcelable {

    var createdAt: Date? = null
        get() = createdAtString?.toUTCDate(SHOPPING_DATE_TIME_FORMAT)

    /**
     * The pattern gives the day without a leading zero, a short month name and a four-digit year.
     * It is null whenever createdAt is null.
     */
    var formattedDate: String? = null
        get() { return createdAt?.stringWithFormat("d MMM yyyy") }

    /**
     * CONFIRMED maps to the "completed" text. A null or unrecognized status falls back to the
     * pending label.
     */
    fun getStatusLabel(context: Context): String {
        return when (status) {
            OrderStatus.PENDING.status -> context.getString(R.string.text_order_status_pending)
            OrderStatus.PENDING_PAYMENT.status -> context.getString(R.string.text_order_status_pending_payment)
            OrderStatus.PENDING_SHIPMENT.status -> context.getString(R.string.text_order_status_pending_shipment)
            OrderStatus.SHIPPED.status -> context.getString(R.string.text_order_status_shipped)
            OrderStatus.CONFIRMED.status -> context.getString(R.string.text_order_status_completed)
            OrderStatus.CANCELLED.status -> context.getString(R.string.text_order_status_cancelled)
            else -> context.getString(R.string.text_order_status_pending)
        }
    }

    val totalItems: Int get() {
        // Adds up item quantities, not the number of lines, and gives 0 for an empty list.
        return orderItems.sumBy { orderItem -> orderItem.quantity }
    }

    /**
     * Starts at 0f and adds each item's own totalPrice, so an empty order gives 0.
     */
    val totalPrice: Float get() {
        return orderItems.fold(0f) { total, orderItem -> total + orderItem.totalPrice }
    }
}
