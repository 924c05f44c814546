/*
 * Parcelable holder for one optional parameter string, marked for Gson with @Expose.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable

import com.google.gson.annotations.Expose

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Source(
    @Expose var parameter: String? = null
) : Parcelable
