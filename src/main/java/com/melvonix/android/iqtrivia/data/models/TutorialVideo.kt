/*
 * Holds one tutorial video's text and links; Gson maps the JSON keys thumbnail_url and video_link
 * onto thumbnail and videoUrl, and any field may be null.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TutorialVideo(@Expose var title: String?,
                         @Expose var description: String?,
                         @Expose @SerializedName("thumbnail_url") var thumbnail: String?,
                         @Expose @SerializedName("video_link") var videoUrl: String?) : Parcelable
