/*
 * Lists the two leaderboard periods that the header buttons report to the listener.
 */
package com.melvonix.android.iqtrivia.ui.leaderboard

enum class LeaderboardType {
    WEEKLY,
    ALL_TIME
}
