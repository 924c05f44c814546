/*
 * Parcelable wrapper for a single name, marked for Gson with @Expose.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable

import com.google.gson.annotations.Expose

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Reference(
    @Expose var name: String
) : Parcelable
