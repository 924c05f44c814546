package com.melvonix.android.iqtrivia.ui.game

import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.game.livestream.AliCloudPlayerFragment
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

/** J11 (main tabs), J12 (lounge), J14 (joining the live game the stand-in server starts), J21 (invite). */
class LiveGameTest : AppTest() {

    /** The manifest's content providers, as Android creates them before the app (Robolectric does not). */
    @Before
    fun host() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    private fun text(view: View?, id: Int) = view?.findViewById<TextView>(id)?.text?.toString()

    private fun main(): MainActivity {
        signIn()
        return start(MainActivity::class.java)
    }

    @Test
    fun tabsOpenTheirPages() {
        val main = main()
        main.findViewById<AHBottomNavigation>(R.id.bottomNavigation).currentItem = 4
        assertEquals(4, main.findViewById<ViewPager>(R.id.pager).currentItem)
    }

    @Test
    fun loungeShowsNextGameAndMyStats() {
        val main = main()
        assertTrue(idleUntil { text(main.window.decorView, R.id.tvPointsCount) == "5000 pts" })
        assertEquals("Evening Quiz", text(main.window.decorView, R.id.tvGameTitle))
        assertEquals("alice", text(main.window.decorView, R.id.tvUserName))
    }

    @Test
    fun liveGameIsJoinedAndStreams() {
        server.live().startGame(server.liveGameUuid())
        val next = nextStarted(main())
        assertEquals(LiveGameActivity::class.java.name, next.component!!.className)
        val live = start(LiveGameActivity::class.java, next)
        assertTrue(live.supportFragmentManager.findFragmentById(R.id.videoPlayerContainer) is AliCloudPlayerFragment)
        assertEquals(true, app.component.gameRepository.currentGameSession?.isActive)
    }

    @Test
    fun inviteSharesMyReferralCode() {
        val main = main()
        assertTrue(idleUntil { text(main.window.decorView, R.id.tvUserName) == "alice" })
        main.findViewById<View>(R.id.ibInvite).performClick()
        val share = nextStarted(main).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Play the quiz with me! Referral code: alice", share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
