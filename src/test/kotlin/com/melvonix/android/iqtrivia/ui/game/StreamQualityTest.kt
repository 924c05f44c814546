/*
 * Starts the server's live game, signs in, opens LiveGameActivity from the lounge and reads the
 * player's log lines tagged AliVcMediaPlayer to list the URLs played. The stream starts with the
 * _ld variant of the game's URL. Choosing high quality in the switch dialog must then play the
 * plain URL.
 */
package com.melvonix.android.iqtrivia.ui.game

import android.view.View
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Switching the live stream from the low to the high quality. */
class StreamQualityTest : AppTest() {

    /** The URLs the (stand-in) player was asked to play, in order. */
    private fun played() = ShadowLog.getLogsForTag("AliVcMediaPlayer")
        .map { it.msg }.filter { it.startsWith("playing ") }.map { it.removePrefix("playing ") }

    @Test
    fun highQualityReplaysTheFullStream() {
        server.live().startGame(server.liveGameUuid())
        signIn()
        val live = start(LiveGameActivity::class.java, nextStarted(start(MainActivity::class.java)))
        // The URL the current live game holds; the expected played URLs are derived from it.
        val url = app.component.gameRepository.currentLiveGame!!.streamUrl!!
        assertEquals(listOf(url + "_ld"), played())
        live.findViewById<View>(R.id.ivQualitySwitch).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnHighQuality).performClick()
        // The low-quality URL stays first, and the plain URL is appended after the switch.
        assertEquals(listOf(url + "_ld", url), played())
    }
}
