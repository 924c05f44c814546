/*
 * Models a server reply holding a success flag, optional error and message texts, and a nullable
 * list of game products.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.util.ArrayList

/**
 * The JSON key "data" is mapped to products, while the other fields keep their own names as JSON
 * keys.
 */
@Parcelize
data class ProductsResponse(@Expose var success: Boolean,
                            @Expose var error: String?,
                            @Expose var message: String?,
                            @Expose @SerializedName("data") var products: ArrayList<GameProduct>?) : Parcelable
