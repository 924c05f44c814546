/*
 * Checks where LaunchActivity sends the user: to AuthenticationActivity without a stored user, to
 * MainActivity for a signed-in user or a guest, to account setup for an incomplete profile, and to
 * an update link when the remote settings demand it. nextScreen starts the launch screen and
 * returns the class of the activity it started. refreshSettings fetches the settings and blocks
 * until its listener runs. The last test stores a push message with a game and opens the launch
 * screen as a notification tap would.
 */
package com.melvonix.android.iqtrivia.ui.launch

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import com.melvonix.android.framework.firebase.GcmRemoteMessage
import com.melvonix.android.framework.firebase.GcmRemoteMessagesController
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.framework.harbour.settings.RemoteSetting
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.common.service.IQTriviaMessagingService
import com.melvonix.android.iqtrivia.ui.auth.AuthenticationActivity
import com.melvonix.android.iqtrivia.ui.auth.SetupAccountFragment
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

class LaunchActivityTest : AppTest() {

    /**
     * The !! fails the test when the started intent names no component, such as an intent with
     * only an action.
     */
    private fun nextScreen() = nextStarted(start(LaunchActivity::class.java)).component!!.className

    /** Fetches the remote settings again, as the app's start does. */
    private fun refreshSettings() {
        // Set by the listener; idleUntil polls it, and check throws with the given message if it
        // stays false.
        var done = false
        HarbourSettingsController.refreshSettings(app, object : HarbourSettingsController.OnRefreshSettingsListener {
            override fun onComplete(settings: ArrayList<RemoteSetting>, exception: Exception?) { done = true }
        })
        check(idleUntil { done }) { "settings not refreshed" }
    }

    @Test
    fun withoutStoredUserOpensSignIn() {
        assertEquals(AuthenticationActivity::class.java.name, nextScreen())
    }

    @Test
    fun signInThatEndsOpensMainOnce() {
        // setup runs create, start and resume; with no stored user, the first started intent is
        // the sign-in screen.
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup()
        val auth = nextStarted(launch.get())
        signIn()
        // Walks the launch screen through leaving and coming back, as happens when the sign-in
        // screen finishes on top of it.
        launch.pause().stop().restart().start()
        // Delivers RESULT_OK with no data for the sign-in intent before resume.
        shadowOf(launch.get()).receiveResult(auth, Activity.RESULT_OK, null)
        launch.resume()
        assertEquals(MainActivity::class.java.name, nextStarted(launch.get()).component!!.className)
        // Idles with a condition that never holds, only to let any further queued work run;
        // afterwards no second screen may have been started.
        idleUntil(2) { false }
        assertNull(shadowOf(launch.get()).nextStartedActivity)
    }

    @Test
    fun signedInUserWithCompleteProfileOpensMain() {
        signIn()
        assertEquals(MainActivity::class.java.name, nextScreen())
    }

    @Test
    fun guestOpensMain() {
        app.component.userRepository.createAnonymousSession().subscribe()
        check(idleUntil { app.component.userRepository.getUserProfile() != null })
        assertEquals(MainActivity::class.java.name, nextScreen())
    }

    @Test
    fun incompleteProfileOpensAccountSetup() {
        // A Facebook login creates a profile that the launch screen treats as incomplete, so it
        // asks for account setup.
        app.component.userRepository.loginWithFacebook("fb-1", "token").subscribe()
        check(idleUntil { app.component.userRepository.getUserProfile() != null })
        val next = nextStarted(start(LaunchActivity::class.java))
        assertEquals(AuthenticationActivity.ACTION_SETUP_ACCOUNT, next.action)
        // Starting AuthenticationActivity with that intent must show SetupAccountFragment in its
        // container.
        val auth = start(AuthenticationActivity::class.java, next)
        assertTrue(auth.supportFragmentManager.findFragmentById(R.id.container) is SetupAccountFragment)
    }

    @Test
    fun remoteMinimumBuildAboveThisOneForcesUpdate() {
        // The setting only takes effect after refreshSettings; the finally block resets the server
        // and fetches again, so later tests do not start with this minimum build.
        server.setSetting("minimum_android_build_number", "427")
        try {
            refreshSettings()
            val launch = start(LaunchActivity::class.java)
            // The dialog can appear after the start returns, so the test waits for it.
            check(idleUntil { ShadowDialog.getLatestDialog() is AlertDialog })
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            val next = nextStarted(launch)
            // The positive button opens a URL ending in details?id= followed by this app's package
            // name.
            assertTrue(next.dataString!!.endsWith("details?id=${app.packageName}"))
        } finally {
            server.reset()
            refreshSettings()
        }
    }

    @Test
    fun openedNotificationSavesItsGame() {
        signIn()
        val gameUuid = UUID.randomUUID()
        // Builds the message as JSON: a title, a body and a data.game object with uuid and title.
        val message = GcmRemoteMessage(JSONObject().put("title", "Tonight").put("body", "Play")
                .put("data", JSONObject().put("game", JSONObject().put("uuid", gameUuid.toString()).put("title", "Night quiz"))))
        // Stores the message directly, without going through the messaging service.
        GcmRemoteMessagesController.receiveMessage(app, message)
        // The intent a tap on the message's notification would give: the open-notification action
        // with the game uuid.
        val intent = LaunchActivity.newLaunchIntent(app).setAction(IQTriviaMessagingService.ACTION_OPEN_NOTIFICATION)
                .putExtra(IQTriviaMessagingService.PAYLOAD_GAME_UUID, gameUuid)
        assertEquals(MainActivity::class.java.name, nextStarted(start(LaunchActivity::class.java, intent)).component!!.className)
        // Opening the launch screen saves the message's game in the repository.
        assertEquals("Night quiz", app.component.gameRepository.getGame(gameUuid)?.title)
        // The stored message matching the game uuid is marked read.
        assertTrue(GcmRemoteMessagesController.allMessages().first { it.getPayload("game")?.optString("uuid") == gameUuid.toString() }.hasRead)
    }
}
