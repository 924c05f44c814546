/*
 * Opens the main screen's tutorial tab and waits for two tutorials. It checks the second row's
 * texts and that tapping the row starts an ACTION_VIEW intent for the video's URL on the test
 * server.
 */
package com.melvonix.android.iqtrivia.ui.tutorialvideos

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class TutorialVideosTest : AppTest() {

    @Test
    fun tutorialTabListsTheVideosAndOpensTheTappedOne() {
        signIn()
        val main = start(MainActivity::class.java)
        main.findViewById<AHBottomNavigation>(R.id.bottomNavigation).currentItem = 3
        val list = main.findViewById<RecyclerView>(R.id.rvTutorialVideos)
        check(idleUntil { list.adapter?.itemCount == 2 }) { "no tutorials listed" }
        // Lays the list out at 720 by 1280 so it creates row views; getChildAt(1) is then the
        // second row.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        val row = list.getChildAt(1)
        assertEquals("Cashing out", row.findViewById<TextView>(R.id.tvTutorialTitle).text.toString())
        assertEquals("Move your prize to your bank account.", row.findViewById<TextView>(R.id.tvTutorialDescription).text.toString())

        row.performClick()
        val video = nextStarted(main)
        assertEquals(Intent.ACTION_VIEW, video.action)
        // The URL is the server's API URL with videos/cash-out appended.
        assertEquals(server.apiUrl() + "videos/cash-out", video.dataString)
    }
}
