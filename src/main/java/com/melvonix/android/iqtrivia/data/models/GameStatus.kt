/*
 * Lists the stages of a game, each pairing its raw string with a title for display.
 */
package com.melvonix.android.iqtrivia.data.models

enum class GameStatus(
        val rawValue: String,
        val displayTitle: String
) {
    UPCOMING("UPCOMING", "Upcoming"),
    STARTING("STARTING", "Starting"),
    ONGOING("ONGOING", "Ongoing"),
    ENDING("ENDING", "Ending"),
    ENDED("ENDED", "Ended")
}
