package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID
import kotlinx.android.parcel.Parcelize

/**
 * Note: category and productAdditionalInfos are optional.
 */
@Parcelize
data class Product(
    @Expose
    @SerializedName("uuid")
    var productUuid: UUID,

    @Expose
    var price: Float,

    @Expose
    var name: String,

    @Expose
    var images: ArrayList<String>?,

    @Expose
    var title: String?,

    @Expose
    @SerializedName("sub_title")
    var subTitle: String?,

    @Expose
    @SerializedName("extra_information")
    var extraInformation: String?,

    @Expose
    var description: String?,

    @Expose
    var stock: Double?,

    @Expose
    var status: String?,

    @Expose
    var category: String? = null,

    @Expose
    @SerializedName("fulfilled_externally")
    var fulfilledExternally: String?,

    @Expose
    @SerializedName("infos")
    var productAdditionalInfos: ArrayList<ProductAdditionalInfo>? = null

) : Parcelable
