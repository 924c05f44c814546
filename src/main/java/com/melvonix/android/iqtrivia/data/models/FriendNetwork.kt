/*
 * Holds two lists of strings, children and grandChildren, in one parcelable object.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FriendNetwork(@Expose var children: ArrayList<String>,
                         @Expose var grandChildren: ArrayList<String>): Parcelable
