/*
 * Checks state that every screen reacts to: a removed session, a lost and regained network, and a
 * forced update from the remote build minimum. It also checks a live stream that restarts after
 * the network returns and the game socket's shown state. network() sets the active network info on
 * the connectivity shadow and broadcasts the change so registered receivers hear it. liveGame()
 * signs in, joins the server's live game through the repository and builds its screen through the
 * full lifecycle. Settings changes go through the test server and are pulled in with
 * refreshSettings.
 */
package com.melvonix.android.iqtrivia.ui.common

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.minimumBuildNumber
import com.melvonix.android.iqtrivia.data.network.IQTriviaSocketClient
import io.socket.client.Socket
import com.melvonix.android.iqtrivia.ui.game.LiveGameActivity
import com.melvonix.android.iqtrivia.ui.launch.LaunchActivity
import com.melvonix.android.iqtrivia.ui.auth.AuthenticationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/** Every screen hears of a removed session, the network and a forced update; the stream restarts; the socket state. */
class AppWideStateTest : AppTest() {

    /**
     * A getter, so the shadow is looked up on each use.
     */
    private val connectivity get() = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    /** The host's part: the network goes away or comes back. */
    private fun network(online: android.net.NetworkInfo?) {
        // null means there is no active network.
        connectivity.setActiveNetworkInfo(online)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The condition is never true, so this only runs queued work for the wait given, letting
        // the receivers react.
        idleUntil(1) { false }
    }

    private fun authentication() = start(AuthenticationActivity::class.java, AuthenticationActivity.newLaunchIntent(app))

    /** Signed in, in the game session of the live game, on its screen. */
    private fun liveGame(): ActivityController<LiveGameActivity> {
        signIn()
        val games = app.component.gameRepository
        var joined = false
        // first throws if no listed game has the server's live uuid.
        games.getGames_2().subscribe { list ->
            games.activateGameSession(list.first { it.uuid.toString() == server.liveGameUuid() }).subscribe { joined = true }
        }
        check(idleUntil { joined })
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(LiveGameActivity::class.java).setup()
    }

    @Test
    fun removedSessionRestartsTheApp() {
        signIn()
        val screen = authentication()
        AuthUser.current().logout(null)
        val next = nextStarted(screen)
        assertEquals(LaunchActivity::class.java.name, next.component!!.className)
        // All three flags together clear the task beneath the launch screen.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
    }

    @Test
    fun lostNetworkAndForcedUpdateReachTheScreen() {
        val screen = authentication()
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        network(null)
        assertEquals(false, screen.connectedToNetwork)
        network(online)
        assertEquals(true, screen.connectedToNetwork)

        server.setSetting("minimum_android_build_number", "426")
        HarbourSettingsController.refreshSettings(app, app)
        idleUntil(2) { false }
        // At 426 no update is asked for, even after waiting.
        assertEquals(false, screen.requiresUpdate)
        server.setSetting("minimum_android_build_number", "427")
        HarbourSettingsController.refreshSettings(app, app)
        assertTrue(idleUntil { screen.requiresUpdate })

        // Puts 426 back and waits until the controller holds it, so the forced-update value does
        // not stay set.
        server.setSetting("minimum_android_build_number", "426")
        HarbourSettingsController.refreshSettings(app, null)
        check(idleUntil { HarbourSettingsController.minimumBuildNumber == 426 })
    }

    @Test
    fun liveStreamRestartsWhenTheNetworkComesBack() {
        liveGame()
        // Counts the player's "playing" log lines under that tag.
        fun plays() = ShadowLog.getLogsForTag("AliVcMediaPlayer").count { it.msg.startsWith("playing") }
        check(idleUntil { plays() == 1 })
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        network(online)
        // A broadcast while still online does not restart playback; only going offline and then
        // online does.
        assertEquals(1, plays())
        network(null)
        assertEquals(1, plays())
        network(online)
        assertEquals(2, plays())
    }

    @Test
    fun liveGameShowsTheSocketState() {
        // The game socket as a new process has it (an earlier test's app may have left it connected)
        (IQTriviaSocketClient::class.java.getDeclaredField("sharedClient").apply { isAccessible = true }.get(null) as Socket).apply { off() }.disconnect()
        (IQTriviaSocketClient::class.java.getDeclaredField("channels").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        // With the static socket and channel list emptied above, the connection seen next belongs
        // to this screen.
        val screen = liveGame()
        val state = screen.get().findViewById<TextView>(R.id.socketStateTextView)
        assertTrue(idleUntil { state.text == "Socket: Connected" })
        // Pausing and stopping the screen disconnects the socket.
        screen.pause().stop()
        assertTrue(idleUntil { state.text == "Socket: Disconnected" })
    }
}
