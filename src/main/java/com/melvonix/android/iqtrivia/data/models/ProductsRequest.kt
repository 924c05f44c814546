/*
 * Carries one product's UUID and a quantity as a parcelable request item for Gson serialization.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize
import java.util.UUID

@Parcelize
data class ProductsRequest(@Expose var productUuid: UUID,
                          @Expose var quantity: Int) : Parcelable
