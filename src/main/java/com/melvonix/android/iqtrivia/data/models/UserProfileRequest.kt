/*
 * Wraps one UserProfile under resource as a Gson request body that is parcelable through
 * @Parcelize.
 */
package com.melvonix.android.iqtrivia.data.models

import com.google.gson.annotations.Expose
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

@Parcelize
data class UserProfileRequest(
    @Expose
    var resource: UserProfile
) : Parcelable
