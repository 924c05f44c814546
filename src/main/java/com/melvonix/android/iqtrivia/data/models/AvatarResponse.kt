/*
 * Response model pairing optional error and message strings with a required Avatar list;
 * @Parcelize generates the Parcelable code.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AvatarResponse (
    @Expose
    var error: String? = null,
    @Expose
    var message: String? = null,
    @Expose
    var resource: ArrayList<Avatar>
): Parcelable
