/*
 * Checks the main screen's Video tab: the list shows the server's two videos, and tapping one
 * starts the player. The player must log the YouTube id it plays, expand the products bottom sheet
 * with a product list, and start the cart screen. videoList lays the list out by hand so its rows
 * exist as children.
 */
package com.melvonix.android.iqtrivia.ui.vod

import android.support.design.widget.BottomSheetBehavior
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderActivity
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import com.melvonix.android.iqtrivia.ui.vod.vodplayer.VodPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class VodVideosTest : AppTest() {

    /** The Video tab's list once the stand-in's videos are in it (tab 1 of MainActivity). */
    private fun videoList(): RecyclerView {
        signIn()
        val main = start(MainActivity::class.java)
        // Setting item 1 on the bottom navigation switches to the Video tab, whose list is then
        // found in the main activity.
        main.findViewById<AHBottomNavigation>(R.id.bottomNavigation).currentItem = 1
        val list = main.findViewById<RecyclerView>(R.id.rvVodVideos)
        check(idleUntil { list.adapter?.itemCount == 2 }) { "no videos listed" }
        // Without measure and layout Robolectric creates no row views, and getChildAt(1) in the
        // tests needs both rows laid out within 720×1280.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1280)
        return list
    }

    @Test
    fun videoTabListsTheServersVideos() {
        // getChildAt counts rows on screen, so child 1 is the second video.
        val row = videoList().getChildAt(1)
        assertEquals("Behind the scenes", row.findViewById<TextView>(R.id.tvVideoTitle).text.toString())
        assertEquals("Host Two", row.findViewById<TextView>(R.id.tvInfluencerName).text.toString())
    }

    @Test
    fun tappedVideoPlaysItsYouTubeIdAndOffersItsProductsAndCart() {
        val list = videoList()
        list.getChildAt(0).performClick()
        // The list's context is the MainActivity itself, which is asked for the intent it started.
        val player = start(VodPlayerActivity::class.java, nextStarted(list.context as MainActivity))
        // The player writes "playing <id> from …" under this log tag, so the prefix shows which id
        // was loaded.
        assertTrue(idleUntil { ShadowLog.getLogsForTag("YouTubePlayerView").any { it.msg.startsWith("playing AAAAAAAAAAA ") } })

        player.findViewById<View>(R.id.ivProducts).performClick()
        val sheet = player.findViewById<View>(R.id.bottomSheetProductsContainer)
        assertTrue(idleUntil { BottomSheetBehavior.from(sheet).state == BottomSheetBehavior.STATE_EXPANDED })
        val products = sheet.findViewById<RecyclerView>(R.id.rvGameProducts)
        assertTrue(idleUntil { (products.adapter?.itemCount ?: 0) > 0 })

        player.findViewById<View>(R.id.ivShoppingCart).performClick()
        // The cart icon must start FragmentHolderActivity.
        assertEquals(FragmentHolderActivity::class.java.name, nextStarted(player).component!!.className)
    }
}
