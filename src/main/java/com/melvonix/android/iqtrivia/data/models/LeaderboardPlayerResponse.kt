/*
 * Wraps a leaderboard reply: optional error and message text plus the player list, parcelable for
 * passing in Bundles.
 */
package com.melvonix.android.iqtrivia.data.models

import android.os.Parcelable

import com.google.gson.annotations.Expose

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LeaderboardPlayerResponse(
        @Expose
        var error: String? = null,

        @Expose
        var message: String? = null,

        @Expose
        var resource: ArrayList<LeaderboardPlayer>
) : Parcelable
