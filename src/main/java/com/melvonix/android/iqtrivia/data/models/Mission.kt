/*
 * Parcelable mission record whose five string fields carry @Expose, so Gson includes them even
 * when it only handles exposed fields.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Mission(

    @Expose var uuid: String,

    @Expose var key: String,

    @Expose var value: String,

    @Expose var type: String,

    @Expose var description: String

) : Parcelable
