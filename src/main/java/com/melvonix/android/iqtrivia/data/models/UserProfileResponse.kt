/*
 * Gson-mapped profile reply whose error and message default to null and whose resource carries a
 * UserProfile list.
 */
package com.melvonix.android.iqtrivia.data.models

import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class UserProfileResponse(
    @Expose
    var error: String? = null,
    @Expose
    var message: String? = null,
    @Expose
    var resource: ArrayList<UserProfile>
) : Parcelable
