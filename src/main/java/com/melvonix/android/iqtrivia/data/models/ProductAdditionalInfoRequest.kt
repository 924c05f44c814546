/*
 * Wraps a list of answer strings that Gson writes under the key "answers" and Android can parcel.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ProductAdditionalInfoRequest(

    @Expose
    var answers: ArrayList<String>

) : Parcelable
