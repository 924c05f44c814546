/*
 * Callback contract for reporting which LeaderboardType has been selected.
 */
package com.melvonix.android.iqtrivia.ui.leaderboard

interface LeaderboardListener {

    fun onLeaderboardTypeSelect(leaderboardType: LeaderboardType)

}
