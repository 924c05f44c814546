/*
 * Drives the leaderboard from the main screen. A tap on the lounge's leaderboard box starts
 * LeaderboardActivity, which first lists the weekly ranking and, after the all-time button is
 * tapped, the all-time one. Each check polls until the list settles, because the rankings arrive
 * after the screen has opened.
 */
package com.melvonix.android.iqtrivia.ui.leaderboard

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The weekly and all-time leaderboard, opened from the lounge's leaderboard box. */
class LeaderboardTest : AppTest() {

    @Test
    fun weeklyAndAllTimeRankings() {
        signIn()
        val main = start(MainActivity::class.java)
        assertTrue(main.findViewById<View>(R.id.llLeaderboardContainer).performClick())
        val screen = start(LeaderboardActivity::class.java, nextStarted(main))
        fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()
        // Counts one item fewer than the adapter reports, so rows() == 2 means itemCount is 3. The
        // top entries themselves are read from the first and second username views.
        fun rows() = screen.findViewById<RecyclerView>(R.id.leaderboardRecyclerView).adapter!!.itemCount - 1
        assertTrue(idleUntil { rows() == 2 && text(R.id.firstUsernameTextView) == "alice" })
        assertEquals("Rp500.000,00", text(R.id.firstPrizeWonTextView))
        assertEquals("bob", text(R.id.secondUsernameTextView))
        assertTrue(screen.findViewById<View>(R.id.allTimeLeaderboardButton).performClick())
        assertTrue(idleUntil { rows() == 2 && text(R.id.firstUsernameTextView) == "bob" })
        assertEquals("Rp750.000,00", text(R.id.firstPrizeWonTextView))
        assertEquals("alice", text(R.id.secondUsernameTextView))
    }
}
