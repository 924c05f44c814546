/*
 * Callbacks of HomeWatcher.
 */
package com.melvonix.android.iqtrivia.utils

interface OnHomePressedListener {
    /**
     * Called for the "homekey" reason.
     */
    fun onHomePressed()
    /**
     * Called for the "recentapps" reason.
     */
    fun onHomeLongPressed()
}
