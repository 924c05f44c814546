/*
 * Request body carrying the non-null Facebook id used to link an account.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable

import com.google.gson.annotations.Expose

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LinkAccountRequest(

        @Expose
        var facebookId: String

) : Parcelable
