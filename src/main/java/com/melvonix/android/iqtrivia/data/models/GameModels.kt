/*
 * The pattern Game uses to parse its timestamps, with a 24-hour clock and no zone.
 */
package com.melvonix.android.iqtrivia.data.models

internal const val GAME_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
