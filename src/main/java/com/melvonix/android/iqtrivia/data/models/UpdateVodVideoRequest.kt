/*
 * Carries a single type string for a VOD video update, and can be parcelled.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UpdateVodVideoRequest(@Expose var type: String) : Parcelable
