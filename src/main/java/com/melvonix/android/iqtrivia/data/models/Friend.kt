/*
 * Pairs a friend's name with its FriendType, as a parcelable value.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Friend(var name: String,
                  var type: FriendType): Parcelable
