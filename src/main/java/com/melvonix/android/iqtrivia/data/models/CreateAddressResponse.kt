/*
 * Holds an address-creation reply: a success flag, a nullable error and message, and the address
 * itself.
 */
package com.melvonix.android.iqtrivia.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Gson fills address from the JSON key data, and it may be null.
 */
@Parcelize
data class CreateAddressResponse(
        @Expose
        var success: Boolean,
        @Expose
        var error: String?,
        @Expose
        var message: String?,
        @Expose
        @SerializedName("data")
        var address: Address?
) : Parcelable
