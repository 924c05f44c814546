/*
 * Robolectric tests of Installation registration, push-token handling, subscriptions and remote
 * settings. Results are read back from AppTest's server data tables over HTTP. launch plays a new
 * process: it clears the private singleton through reflection and, when asked, the stored
 * preferences, then calls current and onCreateApplication as the app's start does. idleUntil is
 * polled for conditions that work done in the background must reach. A condition that never holds
 * is used only to wait.
 */
package com.melvonix.android.framework.harbour

import com.google.firebase.iid.FirebaseInstanceId
import com.melvonix.android.framework.harbour.installation.HarbourInstanceIdService
import com.melvonix.android.framework.harbour.installation.Installation
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.data.gameReminderMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.net.URL
import java.util.UUID

/** The installation, its push token and subscriptions on the stand-in, and the remote settings. */
class InstallationTest : AppTest() {

    /**
     * GETs apiUrl + "data/<table>" and turns the JSON "resource" array into a list of row objects.
     */
    private fun rows(table: String) = JSONObject(URL("${server.apiUrl()}data/$table").readText()).getJSONArray("resource")
        .let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    /**
     * Returns null while no server row has this installation's uuid.
     */
    private fun serverRow(installation: Installation) = rows("installations").firstOrNull { it.optString("uuid") == installation.uuid.toString() }

    private fun subscriptions() = rows("installation_subscriptions")

    /** A new process: the Installation is read from what this device stored, as the app's start does. */
    private fun launch(forget: Boolean = false): Installation {
        idleUntil(1) { false }
        // commit() writes at once, so the next current() finds no stored installation and starts
        // fresh.
        if (forget) Installation.sharedPreferences(app).edit().clear().commit()
        // Clears the static "singleton" field so current() builds a new instance; this depends on
        // Installation keeping that field name.
        Installation::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        return Installation.current(app).apply { onCreateApplication(app) }
    }

    /**
     * Fails with IllegalStateException unless the server row gets the current Firebase token.
     */
    private fun registered(): Installation = launch(forget = true).also { installation ->
        check(idleUntil { serverRow(installation)?.optString("push_token") == FirebaseInstanceId.getInstance().token })
    }

    @Test
    fun firstStartRegistersTheInstallationWithItsPushToken() {
        val row = serverRow(registered())!!
        assertEquals(app.packageName, row.getString("app_identifier"))
        assertEquals(426, row.getInt("build_number"))
        assertEquals("Android", row.getString("os"))
    }

    @Test
    fun aSubscriptionIsMadeOnceAlsoAfterARestart() {
        val game = UUID.randomUUID()
        val installation = registered()
        installation.subscribeTo(app, "game", game, "Tonight")
        assertTrue(idleUntil { subscriptions().size == 1 })
        // The second identical call must not add a second row.
        installation.subscribeTo(app, "game", game, "Tonight")
        idleUntil(1) { false }
        assertEquals(1, subscriptions().size)

        // Relaunches without forgetting, so the kept state must still stop a repeat subscription
        // after the restart.
        val restarted = launch()
        idleUntil(2) { false }
        restarted.subscribeTo(app, "game", game, "Tonight")
        idleUntil(1) { false }
        assertEquals(listOf(game.toString()), subscriptions().map { it.getString("subject_uuid") })
    }

    @Test
    fun aRefreshedTokenSendsTheSubscriptionsMadeWithoutOne() {
        // Without a token the subscription cannot be sent, so the server has no rows yet.
        val installation = registered().apply { remoteNotificationsDeviceToken = null }
        installation.subscribeTo(app, "game", UUID.randomUUID())
        idleUntil(1) { false }
        assertEquals(0, subscriptions().size)

        // Starting the instance-id service plays a token refresh. It must send the waiting
        // subscription and store the Firebase token on the installation.
        Robolectric.buildService(HarbourInstanceIdService::class.java).create().startCommand(0, 1)
        assertTrue(idleUntil { subscriptions().size == 1 })
        assertEquals(FirebaseInstanceId.getInstance().token, installation.remoteNotificationsDeviceToken)
    }

    @Test
    fun settingsAreRefreshedAndRead() {
        server.setSetting("game_reminder_message", "Five seconds!")
        HarbourSettingsController.refreshSettings(app, null)
        assertTrue(idleUntil { HarbourSettingsController.gameReminderMessage == "Five seconds!" })
        // reset() removes the setting, and the second refresh must move the value away, so later
        // tests do not see it; check fails the test with IllegalStateException if that does not
        // happen.
        server.reset()
        HarbourSettingsController.refreshSettings(app, null)
        check(idleUntil { HarbourSettingsController.gameReminderMessage != "Five seconds!" })
    }
}
