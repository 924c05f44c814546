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
import android.support.v4.app.Fragment
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.data.questionResponseSummaryDismissDurationMillis
import com.melvonix.android.iqtrivia.ui.auth.AuthenticationActivity
import com.melvonix.android.iqtrivia.ui.game.eleimination.EliminationFragment
import com.melvonix.android.iqtrivia.ui.game.gameend.GameEndFragment
import com.melvonix.android.iqtrivia.ui.game.questiondetail.QuestionDetailFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import java.net.URL

/**
 * The main tabs, the lounge, joining the live game the stand-in server starts, the invite, and
 * the questions, elimination and extra life, winners and the guest's prompt as the server runs them.
 */
class LiveGameTest : AppTest() {

    /** The host's media player knows the countdown sound's length. */
    @Before
    fun host() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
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
        val live = joinLiveGame()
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

    private var game: ActivityController<LiveGameActivity>? = null

    /** Leaves the game (its socket listeners stay with the app's process otherwise). */
    @After
    fun leave() {
        game?.pause()?.stop()?.destroy()
    }

    /** Joins the game the server runs from the lounge, as [user] (alice unless a guest is asked for). */
    private fun joinLiveGame(user: () -> Unit = { signIn() }): LiveGameActivity {
        server.live().startGame(server.liveGameUuid())
        user()
        val next = nextStarted(start(MainActivity::class.java))
        assertEquals(LiveGameActivity::class.java.name, next.component!!.className)
        val live = Robolectric.buildActivity(LiveGameActivity::class.java, next).setup().also { game = it }.get()
        check(idleUntil { server.live().subscribers("question_response_summaries") > 0 })
        // From here the clock moves as time passes (animation frames would move it on their own).
        ShadowChoreographer.setPaused(true)
        return live
    }

    /** Lets [seconds] pass at most, in steps of the clock and of real time, until [done] holds. */
    private fun play(seconds: Int = 10, done: () -> Boolean = { false }): Boolean {
        repeat(seconds * 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            if (done()) return true
            Thread.sleep(25)
        }
        return false
    }

    /** The overlay on top of the live game's activityContainer, once it is a [T] that [ready] accepts. */
    private inline fun <reified T : Fragment> overlay(live: LiveGameActivity, crossinline ready: (T) -> Boolean = { true }): T {
        var shown: T? = null
        assertTrue(play { (live.supportFragmentManager.findFragmentById(R.id.activityContainer) as? T)?.takeIf(ready)?.also { shown = it } != null })
        return shown!!
    }

    private fun ask(live: LiveGameActivity): QuestionDetailFragment {
        server.live().nextQuestion()
        return overlay(live)
    }

    private fun rows(table: String) = JSONObject(URL("${server.apiUrl()}data/$table").readText()).getJSONArray("resource")

    /** Taps [option] on the next question, waits for the server to take it, closes the question: the summary. */
    private fun answer(live: LiveGameActivity, option: Int): QuestionDetailFragment {
        val question = ask(live)
        question.view!!.findViewById<View>(option).performClick()
        assertTrue(play { rows("question_responses").length() > 0 })
        server.live().closeQuestion()
        return overlay(live) { it !== question }
    }

    @Test
    fun answerIsSentAndItsDistributionShown() {
        val summary = answer(joinLiveGame(), R.id.optionBViewGroup)
        assertEquals("1", text(summary.view, R.id.tvOptionBCount))
        assertEquals("0", text(summary.view, R.id.tvOptionACount))
    }

    /** The summary's time passes: a wrong answer then shows the elimination. */
    private fun eliminated(live: LiveGameActivity): EliminationFragment {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HarbourSettingsController.questionResponseSummaryDismissDurationMillis + 600))
        return overlay(live)
    }

    @Test
    fun wrongAnswerEliminatesAndAnExtraLifeKeepsMePlaying() {
        val live = joinLiveGame()
        answer(live, R.id.optionAViewGroup)
        val elimination = eliminated(live)
        elimination.view!!.findViewById<View>(R.id.extraLifeViewGroup).performClick()
        assertTrue(play { rows("game_sessions").getJSONObject(0).optInt("is_alive") == 1 })
        assertTrue(play { app.component.gameRepository.currentGameSession?.isAlive == true })
        assertEquals(1, app.component.userRepository.getUserProfile()?.extraLives)
    }

    /** Without an extra life the elimination invites friends; after it, an answer is only watched. */
    @Test
    fun eliminatedPlayerWithoutExtraLifeOnlyWatches() {
        val live = joinLiveGame { signIn("bob@example.com", "password2") }
        answer(live, R.id.optionCViewGroup)
        val elimination = eliminated(live)
        assertEquals(View.GONE, elimination.view!!.findViewById<View>(R.id.extraLifeViewGroup).visibility)
        assertEquals(app.getString(R.string.fragment_elimination_message_invite_friends_prompt), text(elimination.view, R.id.actionablePromptMessageTextView))
        elimination.view!!.findViewById<View>(R.id.continueWatchingButton).performClick()
        val question = ask(live)
        question.view!!.findViewById<View>(R.id.optionBViewGroup).performClick()
        assertEquals(app.getString(R.string.fragment_question_detail_watching_only), text(question.view, R.id.statusTextView))
        assertEquals(1, rows("question_responses").length())
    }

    @Test
    fun winnersAndMyCongratulationShowAtTheEnd() {
        val live = joinLiveGame()
        server.live().endGame()
        val end = overlay<GameEndFragment>(live)
        play { text(end.view, R.id.prizeWonTextView) == "Rp1.000.000,00" }
        assertEquals("Rp1.000.000,00", text(end.view, R.id.prizeWonTextView))
        assertEquals("1 winners", text(end.view, R.id.winnerCountTextView))
    }

    @Test
    fun guestWhoAnswersIsAskedToSignUp() {
        val live = joinLiveGame {
            app.component.userRepository.createAnonymousSession().subscribe()
            check(idleUntil { app.component.userRepository.getUserProfile() != null })
        }
        ask(live).view!!.findViewById<View>(R.id.optionAViewGroup).performClick()
        overlay<GuestSignUpPromptFragment>(live).view!!.findViewById<View>(R.id.showAuthMenuButton).performClick()
        assertEquals(AuthenticationActivity::class.java.name, nextStarted(live).component!!.className)
        assertEquals(0, rows("question_responses").length())
    }
}
