/*
 * Wraps a single Address as the only field of an address update, and can be parcelled.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UpdateAddressRequest(
        @Expose var address: Address
) : Parcelable
