/*
 * Holds a server reply about addresses: a success flag, optional error and message text, and an
 * Address list read from the JSON "data" key.
 */
package com.melvonix.android.iqtrivia.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable
import java.util.ArrayList

@Parcelize
data class AddressesResponse(
    @Expose
    var success: Boolean,

    @Expose
    var error: String?,

    @Expose
    var message: String?,

    @Expose
    @SerializedName("data")
    var addresses: ArrayList<Address>?
) : Parcelable
