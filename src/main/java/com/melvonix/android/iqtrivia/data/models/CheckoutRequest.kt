/*
 * Carries a checkout submission, with its address id, balance and product orders, for Gson
 * serialization and Android parceling.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CheckoutRequest(
    @Expose
    var ingame: Boolean?,
    @Expose
    var addressId: String,
    @Expose
    var balance: Int,
    @Expose
    var orders: ArrayList<ProductsRequest>
): Parcelable
