/*
 * Wraps the transactions returned in resource with optional error and message strings, exposing
 * backing fields to Gson.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TransactionResponse(
    @field:Expose
    var error: String? = null,

    @field:Expose
    var message: String? = null,

    @field:Expose
    var resource: ArrayList<Transaction>
) : Parcelable
