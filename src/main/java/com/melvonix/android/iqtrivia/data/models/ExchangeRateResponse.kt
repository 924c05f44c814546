/*
 * Holds a parsed exchange-rate reply: a success flag, optional error and message text, and the
 * list of rates, parcelable for passing between Android components.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ExchangeRateResponse(@Expose var success: Boolean,
                                @Expose var error: String?,
                                @Expose var message: String?,
                                @SerializedName("data")
                                @Expose var rates: ArrayList<ExchangeRate>): Parcelable
