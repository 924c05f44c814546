/*
 * Holds one ordered product as read by Gson, which fills only the @Expose fields and maps the
 * "uuid", "productUuid" and "createdAt" keys onto differently named properties. Everything else is
 * derived on demand and never stored: the creation date comes from createdAtString, totals come
 * from quantity times price, and the status label comes from the raw status string.
 * convertToProduct copies the order's fields into a Product for code that works on products.
 */
package com.melvonix.android.iqtrivia.data.models

import android.content.Context
import android.os.Parcelable
import com.melvonix.android.framework.extensions.toUTCDate
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.extensions.getCurrencyStringInRupiah
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.UUID
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the Parcelable code from the constructor properties only, so createdAt is not
 * parcelled and is recomputed after unparcelling.
 */
@Parcelize
data class OrderItem(
    @Expose
    var orderId: String,

    @SerializedName(value = "uuid")
    @Expose
    var productGameUuid: UUID,

    @SerializedName(value = "productUuid")
    @Expose
    var productUuid: UUID,

    @Expose
    var quantity: Int,

    @Expose
    var price: Float,

    @Expose
    var title: String?,

    @Expose
    var subTitle: String?,

    @Expose
    var images: ArrayList<String>?,

    @Expose
    var description: String?,

    @Expose
    var status: String?,

    @Expose
    var trackingNumber: String?,

    @Expose
    var shippingType: String?,


    @SerializedName(value ="createdAt")
    @Expose
    var createdAtString: String? = null


): Parcelable {

    // Parsed from createdAtString on every read
    var createdAt: Date? = null
        get() = this.createdAtString?.toUTCDate(SHOPPING_DATE_TIME_FORMAT)

    fun convertToProduct(): Product {
        // Arguments are positional: title fills two slots (non-null in the first), price and
        // images carry over, and the rest are blank or null.
        return Product(
            this.productUuid,
            this.price,
            this.title ?: "",
            this.images,
            this.title,
            this.subTitle,
            "",
            description,
            null,
            this.status,
            null,
            ""
        )
    }

    fun getStatusLabel(context: Context): String {
        // Compares the raw status against the OrderStatus strings, so a null or unknown status
        // falls back to the pending label.
        return when (status) {
            OrderStatus.PENDING.status -> context.getString(R.string.text_order_status_pending)
            OrderStatus.PENDING_PAYMENT.status -> context.getString(R.string.text_order_status_pending_payment)
            OrderStatus.PENDING_SHIPMENT.status -> context.getString(R.string.text_order_status_pending_shipment)
            OrderStatus.SHIPPED.status -> context.getString(R.string.text_order_status_shipped)
            // The confirmed status is shown with the completed text.
            OrderStatus.CONFIRMED.status -> context.getString(R.string.text_order_status_completed)
            OrderStatus.CANCELLED.status -> context.getString(R.string.text_order_status_cancelled)
            else -> context.getString(R.string.text_order_status_pending)
        }
    }


    val totalPrice: Float get() {
        // Quantity is widened to Float, e.g. 3 × 12500.0 gives 37500.0, and a quantity of 0 gives
        // 0.
        return (this.quantity * this.price)
    }

    val totalPriceLabel: String get() {
        // Recomputes the same product and widens it to Double, because getCurrencyStringInRupiah
        // is called on a Double.
        return (this.quantity * this.price).toDouble().getCurrencyStringInRupiah()
    }
}
