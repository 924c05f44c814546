/*
 * Drives the points screens through Robolectric as a user would: it signs in by email or as a new
 * Facebook user, starts the activities, taps views, and waits with idleUntil until the
 * asynchronous server replies reach the UI. It then checks texts, dialogs, toasts, the clipboard
 * and the user repository. The helpers build on each other: openPoints needs a signed-in user, and
 * enterReferralCode and exchangeFirstRate need an open PointsActivity. Dialog checks read only the
 * most recent AlertDialog, so each check must follow the action that raised it. The Facebook link
 * test replaces the SDK's executor with one that drops tasks, and builds the SDK's login result by
 * reflection.
 */
package com.melvonix.android.iqtrivia.ui.vippoints

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.Constants
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints.LinkFacebookPointsActivity
import com.melvonix.android.iqtrivia.ui.vippoints.points.AboutVipoinFragment
import com.melvonix.android.iqtrivia.ui.vippoints.points.PointsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executor

/** The points screens, from the main screen's points card or the intent it builds, against the stand-in server. */
class PointsJobsTest : AppTest() {

    /** A Facebook user the server has not seen: a new profile with no points, no referrer, not linked. */
    private fun signInNewFacebookUser() {
        // subscribe() only starts the login; the check below fails with "sign-in failed" when no
        // uuid appears, so later failures are not blamed on the points screens.
        app.component.userRepository.loginWithFacebook("fb-new", "fb-token").subscribe()
        check(idleUntil { app.component.userRepository.getUserProfile()?.uuid != null }) { "sign-in failed" }
    }

    /** The points screen, after the profile refresh the main screen makes on start. */
    private fun openPoints(): PointsActivity {
        // The results of idleUntil here and on the wait below are not checked; each test asserts
        // on the screen's content itself.
        app.component.userRepository.getUserProfile(true).subscribe()
        idleUntil { app.component.userRepository.getVipoin() != null }
        val points = start(PointsActivity::class.java, Intent(app, PointsActivity::class.java))
        idleUntil { points.findViewById<TextView>(R.id.tvReferralName) != null }
        return points
    }

    /**
     * A view id missing from the current layout makes this throw rather than return null.
     */
    private fun PointsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * This is null until some AlertDialog has been shown; after that it keeps the latest one even
     * once dismissed, so an earlier message can still match.
     */
    private fun dialogText(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    /**
     * Robolectric does not lay views out by itself, so the list is measured and laid out at
     * 1080×1920 for its view holders to exist. A position outside the laid-out rows gives null,
     * and the !! throws.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps "enter referral code" on page 1 and OK in the popup with [code]. */
    private fun PointsActivity.enterReferralCode(code: String) {
        findViewById<View>(R.id.btnReferralCode).performClick()
        // getLatestDialog returns the most recent dialog of any kind, so this cast assumes the
        // button has just opened a support AlertDialog.
        val popup = ShadowDialog.getLatestDialog() as AlertDialog
        popup.findViewById<EditText>(R.id.etReferralCode)!!.setText(code)
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Returns once the popup has closed; the server's reply may come later, so callers wait on
        // its effect.
        idleUntil { !popup.isShowing }
    }

    /** Signs in, opens the main screen as the app does and taps the points card; the screen it opens. */
    private fun <T : Activity> tapPointsCard(type: Class<T>, email: String, password: String): T {
        signIn(email, password)
        val main = start(MainActivity::class.java)
        main.findViewById<View>(R.id.clPointsContainer).performClick()
        // The card chooses between points and linking by user. The intent's class is checked
        // first, then the screen is started from that same intent so its extras are kept.
        val next = nextStarted(main)
        assertEquals(type.name, next.component!!.className)
        return start(type, next)
    }

    @Test
    fun j45ShowsMyPointsMyReferralCodeAndMissions() {
        // alice's profile is expected to show 5000 pts, two missions and the referral name
        // "alice".
        val points = tapPointsCard(PointsActivity::class.java, "alice@example.com", "password1")
        assertTrue(idleUntil { points.findViewById<TextView>(R.id.tvReferralName) != null })
        assertTrue(idleUntil { points.findViewById<RecyclerView>(R.id.rvPointsMissions).adapter!!.itemCount == 2 })
        assertEquals("5000 pts", points.text(R.id.tvPointsCount))
        assertEquals("alice", points.text(R.id.tvReferralName))
        assertEquals(app.getString(R.string.button_copy_code), points.text(R.id.tvCopyCode))
        // Copying puts the referral name on the system clipboard and shows a toast; both are
        // checked below.
        points.findViewById<View>(R.id.tvCopyCode).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("alice", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.text_saved_referral_to_clipboard), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun j46AddsTheReferrerWhoInvitedMe() {
        signInNewFacebookUser()
        val points = openPoints()
        // The new user names alice as referrer. Success shows her as parent, shows the success
        // dialog and stores vipoinParentName in the repository.
        points.enterReferralCode("alice")
        assertTrue(idleUntil { points.findViewById<TextView>(R.id.tvParentName)?.text?.toString() == "alice" })
        assertEquals(app.getString(R.string.message_added_referrer_success), dialogText())
        assertTrue(idleUntil { app.component.userRepository.vipoinParentName == "alice" })
    }

    @Test
    fun referralCodeBlankOrRefusedShowsError() {
        signIn()
        val points = openPoints()
        // The blank code is checked without waiting, so its error dialog must appear at once,
        // before any server call. The refused code needs a wait for the server's message.
        points.enterReferralCode("  ")
        assertEquals(app.getString(R.string.text_empty_referrer_code_error_message), dialogText())
        points.enterReferralCode("bob")
        assertTrue(idleUntil { dialogText() == "You cannot refer yourself" })
        // After a refused code the button stays visible, so the user can try again.
        assertEquals(View.VISIBLE, points.findViewById<View>(R.id.btnReferralCode).visibility)
    }

    @Test
    fun j47ShowsMyFriendNetwork() {
        signIn()
        val points = openPoints()
        // The friend list expects two rows: "bob" in row 0, and row 1 typed with the
        // grand-children label.
        points.findViewById<View>(R.id.btnFriendNetwork).performClick()
        val friends = points.findViewById<RecyclerView>(R.id.rvFriendsNetwork)
        assertTrue(idleUntil { friends.adapter!!.itemCount == 2 })
        assertEquals("bob", friends.row(0).findViewById<TextView>(R.id.tvFriendName).text.toString())
        assertEquals(app.getString(R.string.text_grand_children), friends.row(1).findViewById<TextView>(R.id.tvFriendType).text.toString())
    }

    @Test
    fun j48ShowsMyPointsHistory() {
        signIn()
        val points = openPoints()
        points.findViewById<View>(R.id.btnViewHistory).performClick()
        val history = points.findViewById<RecyclerView>(R.id.rvVipoinTransactions)
        assertTrue(idleUntil { history.adapter!!.itemCount == 2 })
        // The rewards are compared as a set, so the test does not fix the order of the rows.
        assertEquals(setOf("+ 10", "+ 20"), (0..1).map { history.row(it).findViewById<TextView>(R.id.tvTransactionReward).text.toString() }.toSet())
    }

    @Test
    fun newUserHasEmptyFriendNetworkAndHistory() {
        signInNewFacebookUser()
        val points = openPoints()
        // A user with no friends or transactions gets the empty-state texts in the error views.
        assertTrue(idleUntil { points.text(R.id.tvFriendsNetworkListError) == app.getString(R.string.text_vipoin_friends_network_empty) })
        points.findViewById<View>(R.id.btnViewHistory).performClick()
        assertTrue(idleUntil { points.text(R.id.tvTransactionsHistoryError) == app.getString(R.string.text_vipoin_transactions_history_empty) })
    }

    /** Opens the exchange list and taps the first rate (1000 points). */
    private fun PointsActivity.exchangeFirstRate() {
        findViewById<View>(R.id.btnExchangePoint).performClick()
        // Row 0's button is found inside the row, so it is not confused with the screen's own
        // button that has the same id. The background check makes sure the rate list hides the
        // page underneath.
        idleUntil { findViewById<RecyclerView>(R.id.rvExchangeRates)?.adapter?.itemCount == 4 }
        assertNotNull("the rates cover the screen beneath", supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.view!!.background)
        findViewById<RecyclerView>(R.id.rvExchangeRates).row(0).findViewById<View>(R.id.btnExchangePoint).performClick()
    }

    @Test
    fun j49ExchangesPointsForMoney() {
        signIn()
        val points = openPoints()
        points.exchangeFirstRate()
        // Exchanging the first rate takes 5000 − 1000 = 4000 pts.
        assertTrue(idleUntil { points.text(R.id.tvPointsCount) == "4000 pts" })
        assertEquals(app.getString(R.string.text_exchange_point_success), dialogText())
        assertEquals(252000.0, app.component.userRepository.getBalance())
        points.findViewById<View>(R.id.btnViewHistory).performClick()
        val history = points.findViewById<RecyclerView>(R.id.rvVipoinTransactions)
        // The history grows from 2 to 3 rows, and the exchange is expected at position 0.
        assertTrue(idleUntil { history.adapter!!.itemCount == 3 })
        assertEquals(app.getString(R.string.text_exchange_point_type), history.row(0).findViewById<TextView>(R.id.tvTransactionType).text.toString())
        assertEquals("+ 2000", history.row(0).findViewById<TextView>(R.id.tvTransactionReward).text.toString())
    }

    @Test
    fun exchangeWithoutEnoughPointsShowsServerError() {
        signInNewFacebookUser()
        val points = openPoints()
        points.exchangeFirstRate()
        assertTrue(idleUntil { dialogText() == "Not enough points" })
        // The new user starts at 0 pts; after the refusal the count must stay "0 pts".
        assertEquals("0 pts", points.text(R.id.tvPointsCount))
    }

    @Test
    fun j50ShowsWhatVipPointsAre() {
        signIn()
        val points = openPoints()
        points.findViewById<View>(R.id.ivVipoinInfo).performClick()
        // The info icon puts AboutVipoinFragment in fragmentContainer, and back must remove it
        // again.
        idleUntil { points.supportFragmentManager.findFragmentById(R.id.fragmentContainer) != null }
        assertTrue(points.supportFragmentManager.findFragmentById(R.id.fragmentContainer) is AboutVipoinFragment)
        points.onBackPressed()
        assertTrue(idleUntil { points.supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null })
    }

    /** What Facebook's login screen hands back when [userId] logs in (the SDK's own result type). */
    private fun facebookLoginResult(userId: String): Intent {
        val token = AccessToken("fb-token", app.getString(R.string.facebook_app_id), userId,
            Constants.FACEBOOK_PERMISSIONS, null, null, null, null, null)
        // LoginClient.Request and Result are not public, so reflection picks the six-argument
        // constructor and createTokenResult. If the SDK has no such constructor, first throws
        // NoSuchElementException.
        val requestType = Class.forName("com.facebook.login.LoginClient\$Request")
        val request = requestType.declaredConstructors.first { it.parameterTypes.size == 6 }.apply { isAccessible = true }
            .newInstance(LoginBehavior.NATIVE_WITH_FALLBACK, Constants.FACEBOOK_PERMISSIONS.toSet(), DefaultAudience.FRIENDS, "rerequest", token.applicationId, "auth")
        val result = Class.forName("com.facebook.login.LoginClient\$Result")
            .getDeclaredMethod("createTokenResult", requestType, AccessToken::class.java).apply { isAccessible = true }
            .invoke(null, request, token) as android.os.Parcelable
        // This extra key is where the SDK's login fragment looks for the result it turns into a
        // logged-in token.
        return Intent().putExtra("com.facebook.LoginFragment:Result", result)
    }

    @Test
    fun j44LinksMyFacebookAccountAndOpensPoints() {
        // The system creates the SDK's manifest provider; its background calls to Facebook never run.
        val executor = FacebookSdk.getExecutor()
        // This executor drops every task it is given.
        FacebookSdk.setExecutor(Executor { })
        try {
            // This builds the SDK's manifest provider as the system would at start-up, which
            // initialises FacebookSdk before the link screen uses it.
            Robolectric.setupContentProvider(FacebookInitProvider::class.java)
            val link = tapPointsCard(LinkFacebookPointsActivity::class.java, "carol@example.com", "password3")
            assertTrue(idleUntil { link.findViewById<RecyclerView>(R.id.rvPointsMissions).adapter!!.itemCount == 2 })
            val connect = link.findViewById<ViewGroup>(R.id.llConnectToFacebook)
            assertEquals(app.getString(R.string.button_connect_to_facebook), (connect.getChildAt(0) as TextView).text.toString())
            connect.performClick()
            val login = nextStarted(link)
            assertEquals("com.facebook.FacebookActivity", login.component!!.className)
            // Handing back RESULT_OK with carol's token makes the link screen start
            // PointsActivity, show the 300 pts toast and mark the repository linked.
            shadowOf(link).receiveResult(login, Activity.RESULT_OK, facebookLoginResult("fb-carol"))
            assertEquals(PointsActivity::class.java.name, nextStarted(link).component!!.className)
            assertEquals("Congratulation, You have been granted 300 pts", ShadowToast.getTextOfLatestToast())
            assertTrue(app.component.userRepository.isLinkedToVipoin)
        } finally {
            // The executor is restored even when the test fails, so other tests get the SDK's own
            // executor back.
            FacebookSdk.setExecutor(executor)
        }
    }
}
