/*
 * Holds a Gson-mapped, parcelable address record whose JSON keys differ from some property names
 * through @SerializedName. The creation time arrives as raw text in createdAtString and is turned
 * into a Date with toUTCDate and SHOPPING_DATE_TIME_FORMAT each time createdAt is read.
 * toAddressRequest turns a stored record back into a request.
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
data class Address(
        @Expose var uuid: UUID,
        @Expose var name: String,
        @Expose var address: String,
        @Expose var email: String,
        @SerializedName("phone_number")
        @Expose var phoneNumber: String,
        @SerializedName("post_code")
        @Expose var postCode: String,
        @Expose var district: String,
        @SerializedName("createdAt")
        @Expose var createdAtString: String? = null
) : Parcelable {

    // Always parsed from createdAtString; the setter only stores the value.
    var createdAt: Date? = null
        get() = createdAtString?.toUTCDate(SHOPPING_DATE_TIME_FORMAT)

    /**
     * Copies the six contact fields one to one, so uuid and createdAtString are left out; a null
     * createdAtString is never read here.
     */
    fun toAddressRequest(): AddressRequest {
        return AddressRequest(
                name = name,
                address = address,
                email = email,
                phoneNumber = phoneNumber,
                postCode = postCode,
                district = district
        )
    }

}
