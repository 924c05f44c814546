/*
 * Reads a cart update reply: a success flag, an optional error and message, and the JSON data
 * field read as the number of items, which may be null.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UpdateCartResponse(@Expose var success: Boolean,
                              @Expose var error: String?,
                              @Expose var message: String?,
                              @Expose @SerializedName("data") var numberOfItems: Int?
): Parcelable
