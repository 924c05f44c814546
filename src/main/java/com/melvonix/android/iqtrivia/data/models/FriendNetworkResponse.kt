/*
 * Wraps a FriendNetwork reply with a success flag and optional error and message text.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class FriendNetworkResponse( @Expose var  success: Boolean, @Expose var  error: String?, @Expose var  message: String?,
                                  @Expose var  data: FriendNetwork?): Parcelable
