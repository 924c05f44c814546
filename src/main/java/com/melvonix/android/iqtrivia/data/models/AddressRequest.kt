/*
 * Carries the six address fields sent to the server. Gson maps phoneNumber and postCode to
 * snake_case JSON keys, and the other fields by name.
 */
package com.melvonix.android.iqtrivia.data.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class AddressRequest(
    @Expose
    var name: String,

    @Expose
    var address: String,

    @Expose
    var email: String,

    @Expose
    @SerializedName("phone_number")
    var phoneNumber: String,

    @Expose
    @SerializedName("post_code")
    var postCode: String,

    @Expose
    var district: String
) : Parcelable
