/*
 * Wraps a cart API reply: a success flag, optional error and message text, and the cart lines
 * mapped from the JSON "data" key into CartItem objects.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CartsResponse(
    @Expose
    var success: Boolean,

    @Expose
    var error: String?,

    @Expose
    var message: String?,

    @SerializedName("data")
    @Expose
    var carts: ArrayList<CartItem>?): Parcelable
