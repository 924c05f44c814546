/*
 * Holds one extra product entry that Gson maps from JSON and that Android can pass inside a
 * Parcel.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The JSON key "question" fills title, and answer may be null.
 */
@Parcelize
data class ProductAdditionalInfo(

    @Expose
    @SerializedName("question")
    var title: String,

    @Expose
    var description: String,

    @Expose
    var answer: String?

) : Parcelable
