/*
 * Wraps a list of CompanyInfo entries with optional error and message strings from one response.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CompanyInfoResponse(
    @Expose var error: String? = null
    , @Expose var message: String? = null
    , @Expose var resource: ArrayList<CompanyInfo>
): Parcelable
