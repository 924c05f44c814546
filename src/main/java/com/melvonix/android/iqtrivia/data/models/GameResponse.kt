/*
 * Wraps a Gson-parsed server reply: an optional error and message next to the list of games, and
 * it is Parcelable.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable
import com.google.gson.annotations.Expose
import java.util.ArrayList
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GameResponse(@Expose var error: String? = null,
                        @Expose var message: String? = null,
                        @Expose var resource: ArrayList<Game>) : Parcelable
