/*
 * Models a product offered within a game, parsed from JSON by Gson and passable between Android
 * components as a Parcelable. The two timestamps are kept as raw strings and converted to Dates on
 * every read. toCartItem turns the entry into a one-quantity cart line, with a price that depends
 * on the type.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.melvonix.android.framework.extensions.toUTCDate
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.UUID
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameProduct(@Expose @SerializedName("uuid") var uuid: UUID,
                       @Expose @SerializedName("product_uuid") var productUuid: UUID,
                       @Expose @SerializedName("game_uuid") var gameUuid: UUID?,
                       @Expose @SerializedName("entity_uuid") var entityUuid: UUID?,
                       @Expose @SerializedName("game_price") var gamePrice: Float,
                       @Expose @SerializedName("game_discount") var gameDiscount: Float,
                       @Expose var position: String,
                       @Expose var note: String,
                       @Expose var type: String,
                       @Expose @SerializedName("Product") var product: Product,
                       @Expose @SerializedName("created_at") var createdAtString: String? = null,
                       @Expose @SerializedName("updated_at") var updatedAtString: String? = null) : Parcelable {

    // Always read from the raw string; the setter only stores into the backing field
    var createdAt: Date? = null
        get() = createdAtString?.let { it.toUTCDate(SHOPPING_DATE_TIME_FORMAT) }

    /**
     * Parsed the same way as createdAt; a null updatedAtString gives null.
     */
    var updatedAt: Date? = null
        get() = updatedAtString?.let { it.toUTCDate(SHOPPING_DATE_TIME_FORMAT) }

    fun toCartItem(): CartItem {
        // A "vod" item is charged the product's own price and ignores the game discount; every
        // other type is charged gamePrice.
        val price = if (type == "vod") product.price else gamePrice
        // originalPrice is the price before the discount: gamePrice 8.0 with gameDiscount 2.0
        // gives 10.0. For a "vod" item both prices equal product.price, so no discount shows.
        val originalPrice = if (type == "vod") product.price else gamePrice + gameDiscount

        // Quantity always starts at 1, and a null title or subtitle becomes an empty string, so
        // the cart item always has non-null text.
        return CartItem(productGameUuid = uuid,
                        productUuid = productUuid,
                        quantity = 1,
                        price = price,
                        title = product.title ?: "",
                        subTitle = product.subTitle ?: "",
                        images = product.images,
                        description = product.description,
                        type = type,
                        fulfilledExternally = product.fulfilledExternally,
                        originalPrice = originalPrice,
                        productAdditionalInfos = product.productAdditionalInfos)

    }

}
