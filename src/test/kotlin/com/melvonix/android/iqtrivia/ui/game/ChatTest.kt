/*
 * Drives the chat of a running live game. chat starts the game on the server, signs in, waits for
 * the banned-words file in the cache, joins through the lounge and opens the chat. send types into
 * the field and taps Send. shown reads the rows on screen, while serverComments reads the messages
 * the server kept, so each test can compare what was sent with what was displayed. bobSays posts a
 * comment as another profile, which must reach the screen over the comments channel; after every
 * test, the REST client's singleton field is cleared by reflection.
 */
package com.melvonix.android.iqtrivia.ui.game

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.network.IQTriviaRestClient
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

/** Chatting with the other viewers of the live game. */
class ChatTest : AppTest() {

    /** A new process makes its own REST client (the one kept would save the banned words into this test's cache). */
    @After
    fun endClient() = IQTriviaRestClient::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)

    /** Alice joins the live game from the lounge (once the app has fetched the banned words) and taps the chat icon. */
    private fun chat(): Activity {
        // The game must be running before sign-in, so that the lounge opens the live game at once.
        server.live().startGame(server.liveGameUuid())
        signIn()
        // The chat filters with this file, so it must be fetched before any message is sent.
        assertTrue(idleUntil { File(app.cacheDir, "banned_words.csv").exists() })
        // The first intent MainActivity starts is the live game's; starting it gives the
        // LiveGameActivity.
        val live = start(LiveGameActivity::class.java, nextStarted(start(MainActivity::class.java)))
        live.findViewById<View>(R.id.ivChat).performClick()
        return live
    }

    private fun send(live: Activity, message: String) {
        live.findViewById<EditText>(R.id.messageEditText).setText(message)
        live.findViewById<View>(R.id.btnSendMessage).performClick()
    }

    /**
     * Only rows the RecyclerView has laid out as children are read, so rows off screen are not
     * listed.
     */
    private fun shown(live: Activity) = live.findViewById<RecyclerView>(R.id.commentsRecyclerView)
        .let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.messageTextView).text.toString() } }

    /**
     * Reads the comments table through the server's data endpoint; each row's msg field is the
     * text without its author.
     */
    private fun serverComments() = JSONObject(URL("${server.apiUrl()}data/comments").readText()).getJSONArray("resource")
        .let { a -> (0 until a.length()).map { a.getJSONObject(it).getString("msg") } }

    /** Bob, another viewer, comments through the chat API; the stand-in sends it on the comments channel. */
    private fun bobSays(message: String) = (URL("${server.apiUrl()}api/chat/comment").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        // Each comment gets a new commentId; the fixed profile uuid is the one the screen shows as
        // bob.
        outputStream.use { it.write("""{"message":"$message","commentId":"${UUID.randomUUID()}","user_profile_uuid":"11111111-1111-4111-8111-000000000002"}""".toByteArray()) }
        // Reading responseCode sends the request; the caller expects 200.
        responseCode
    }

    @Test
    fun viewersChatDuringTheLiveGame() {
        val live = chat()
        send(live, "Good luck everyone")
        assertTrue(idleUntil { "Good luck everyone" in serverComments() })
        // The list prefixes each message with its author's name.
        assertTrue(idleUntil { "alice: Good luck everyone" in shown(live) })

        // Bob's comment is only seen once the app has subscribed to the comments channel, so the
        // test waits for that first.
        assertTrue(idleUntil { server.live().subscribers("comments") > 0 })
        assertEquals(200, bobSays("Thanks alice"))
        assertTrue(idleUntil { "bob: Thanks alice" in shown(live) })
    }

    @Test
    fun emptyBannedAndTooFastMessages() {
        val live = chat()
        // Send stays disabled while the field is empty.
        assertFalse(live.findViewById<View>(R.id.btnSendMessage).isEnabled)

        send(live, "what a badword question")
        send(live, "first")
        // Waits for "first", which was sent after the banned message, before the server list is
        // checked.
        assertTrue(idleUntil { "first" in serverComments() })
        // The banned message is still shown locally to its author.
        assertTrue(idleUntil { "alice: what a badword question" in shown(live) })
        // Only "first" reached the server: the banned word kept the other message back.
        assertEquals(listOf("first"), serverComments())

        send(live, "second")
        send(live, "third")
        // Sending "third" right after "second" is too fast, and a dialog with the spam description
        // appears.
        val spam = ShadowDialog.getLatestDialog()
        assertEquals(live.getString(R.string.fragment_comments_spam_dialog_description),
            spam.findViewById<TextView>(android.R.id.message).text.toString())
        assertTrue(idleUntil { "second" in serverComments() })
        assertEquals(listOf("first", "second"), serverComments())
        // "second" was sent, but "third" is neither on the server nor shown.
        assertFalse("alice: third" in shown(live))
    }
}
