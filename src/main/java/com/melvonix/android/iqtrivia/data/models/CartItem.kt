/*
 * Holds one cart line as read from JSON through Gson and passed between Android components as a
 * Parcelable. Only the constructor properties go into the parcel. Both totals are computed again
 * on each read from the current quantity and price, so they follow any change to those vars.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.melvonix.android.iqtrivia.extensions.getCurrencyStringInRupiah
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.UUID
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CartItem(
    @Expose
    @SerializedName("uuid")
    var productGameUuid: UUID,

    @Expose
    @SerializedName("productUuid")
    var productUuid: UUID,

    @Expose
    var quantity: Int,

    @Expose
    var price: Float,

    @Expose
    var title: String,

    @Expose
    var subTitle: String?,

    @Expose
    var images: ArrayList<String>?,

    @Expose
    var description: String?,

    var type: String?,

    var fulfilledExternally: String?,

    var originalPrice: Float? = null,

    @Expose
    @SerializedName("infos")
    var productAdditionalInfos: ArrayList<ProductAdditionalInfo>? = null

): Parcelable {

    // Not part of the parcel; tracks a pending quantity change
    var updatedQuantity: Int = 0

    /**
     * Unit price times quantity as a Float, for example 3 × 2500.0 gives 7500.0; a quantity of
     * zero gives 0.0.
     */
    val totalPrice get() = quantity * price
    /**
     * Same product as totalPrice, formatted by getCurrencyStringInRupiah.
     */
    val totalPriceLabel get() = (quantity * price).getCurrencyStringInRupiah()
}
