/*
 * Puts a how-to-play URL into the server settings and waits until HarbourSettingsController
 * exposes it. It then opens MainActivity and expects exactly one popup whose play button launches
 * ACTION_VIEW on that URL. Closing the popup and starting MainActivity again must not show another
 * popup.
 */
package com.melvonix.android.iqtrivia.ui.game

import android.content.Intent
import android.view.View
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.appIntroUrl
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The how-to-play popup the lounge shows on first open. */
class AppIntroTest : AppTest() {

    /**
     * Shown dialogs stay listed after they close, so any popup holding the play button counts,
     * whether showing or not.
     */
    private fun popups() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.ivPlayAppIntoVideo) != null }

    @Test
    fun introPopupPlaysTheHowToPlayVideoOnce() {
        val url = server.apiUrl() + "files/how-to-play"
        server.setSetting("how_to_play_url", url)
        HarbourSettingsController.refreshSettings(app, null)
        // refreshSettings gets no listener here, so the test polls until the new URL is readable;
        // check fails the test if it never is.
        check(idleUntil { HarbourSettingsController.appIntroUrl == url })
        signIn()
        val main = start(MainActivity::class.java)
        val popup = popups().single()
        assertTrue(popup.isShowing)
        popup.findViewById<View>(R.id.ivPlayAppIntoVideo).performClick()
        val play = nextStarted(main)
        // Comparing pairs checks the action and the data URL in one assertion.
        assertEquals(Intent.ACTION_VIEW to url, play.action to play.dataString)
        popup.findViewById<View>(R.id.ivCloseDialog).performClick()
        assertFalse(popup.isShowing)
        start(MainActivity::class.java)
        // Still only the first, now closed, popup: the second start opened none.
        assertEquals(listOf(popup), popups())
    }
}
