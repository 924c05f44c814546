/*
 * Opens the about screen the way a signed-in user reaches it from the main screen and checks where
 * each of its rows leads. about() and tap() turn clicks into the intents the screens fire, which
 * the tests either start by hand or only inspect. startViewer() holds the shared request queue
 * while the PDF viewer goes through its lifecycle. Error dialogs are found by their message text
 * among every dialog shown.
 */
package com.melvonix.android.iqtrivia.ui.about

import android.content.Intent
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import com.melvonix.android.framework.ui.web.WebViewActivity
import com.melvonix.android.framework.ui.web.WebViewFragment
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.network.IQTriviaRestClient
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

class AboutTest : AppTest() {

    /** The about screen as the lounge's about button opens it, once the company documents are in. */
    private fun about(): AboutActivity {
        signIn()
        val main = start(MainActivity::class.java)
        main.findViewById<View>(R.id.ibAbout).performClick()
        val about = start(AboutActivity::class.java, nextStarted(main))
        // check throws with this message when the document rows never show, so the test fails
        // before any assertion runs.
        check(idleUntil { about.findViewById<View>(R.id.termsButton).isShown }) { "no documents listed" }
        return about
    }

    /**
     * The viewer as a device brings it up: its download, started in onStart, is answered only once
     * the screen is shown (the host's lifecycle steps run here without the network between them).
     */
    private fun startViewer(intent: Intent): PdfViewerActivity {
        // Stopping the queue before the viewer starts keeps its download waiting until the whole
        // lifecycle has run. The finally block restarts the queue even when start throws, so the
        // response then arrives and later requests are not held.
        val network = IQTriviaRestClient.shared(app).requestQueue
        network.stop()
        try {
            return start(PdfViewerActivity::class.java, intent)
        } finally {
            network.start()
        }
    }

    /** Whether the viewer's error dialog is showing. */
    private fun pdfError() = ShadowDialog.getShownDialogs().any {
        // A dialog without a message view gives null and so never matches.
        it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() ==
            app.getString(R.string.fragment_pdf_viewer_message_error_generic)
    }

    private fun AppCompatActivity.tap(id: Int): Intent {
        findViewById<View>(id).performClick()
        // The intent the click started, for the caller to start or inspect.
        return nextStarted(this)
    }

    @Test
    fun aboutListsEveryDocumentAndLinkTheServerHas() {
        val about = about()
        val shown = listOf(R.id.howToPlayViewGroup, R.id.faqViewGroup, R.id.termsButton, R.id.privacyButton,
            R.id.rulesButton, R.id.submitQuestionViewGroup, R.id.reviewAppViewGroup, R.id.contactUsViewGroup,
            R.id.facebookButton, R.id.instagramButton, R.id.twitterButton).filter { about.findViewById<View>(it).isShown }
        // All eleven rows and links are listed, so every one of them must be shown.
        assertEquals(11, shown.size)
        assertTrue(about.findViewById<TextView>(R.id.buildTextView).text.startsWith("Version "))
    }

    @Test
    fun documentRowOpensTheServersPdfInTheViewer() {
        val about = about()
        val viewer = startViewer(about.tap(R.id.termsButton))
        assertEquals("Terms and conditions", viewer.title)
        val progress = viewer.findViewById<View>(R.id.progressBar)
        // The hidden progress bar marks the end of loading; the short wait after it must pass with
        // no error dialog.
        assertTrue(idleUntil { progress.visibility == View.GONE })
        assertFalse(idleUntil(2) { pdfError() })
    }

    @Test
    fun documentTheServerLacksShowsTheViewersError() {
        // A file id the server has no file for, so the download fails.
        val intent = PdfViewerActivity.newLaunchIntent(app, "Gone", server.apiUrl() + "files/55555555-5555-4555-8555-00000000ffff")
        startViewer(intent)
        assertTrue(idleUntil { pdfError() })
    }

    @Test
    fun socialAndQuestionLinksOpenTheServersPageInTheWebView() {
        val about = about()
        val page = about.tap(R.id.facebookButton)
        assertEquals(server.apiUrl() + "social/facebook", page.getStringExtra(WebViewActivity.ARG_URL))
        val web = start(WebViewActivity::class.java, page)
        assertEquals("Facebook", web.supportActionBar!!.title)
        val fragment = web.supportFragmentManager.findFragmentByTag(WebViewFragment::class.java.simpleName) as WebViewFragment
        val loaded = shadowOf(fragment.webView).lastLoadedUrl
        assertEquals(server.apiUrl() + "social/facebook", loaded)
        // Fetches the page straight from the server to show that the URL resolves to the page its
        // path names.
        assertTrue(URL(loaded).readText().contains("social/facebook"))
        assertEquals(server.apiUrl() + "submit-question", about.tap(R.id.submitQuestionViewGroup).getStringExtra(WebViewActivity.ARG_URL))
    }

    @Test
    fun rateAndContactUsLeaveTheAppForTheStoreAndMail() {
        val about = about()
        assertEquals("market://details?id=" + app.packageName, about.tap(R.id.reviewAppViewGroup).dataString)
        val chooser = about.tap(R.id.contactUsViewGroup)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The chooser wraps the mail intent, whose mailto address must be the support address.
        assertEquals("support@example.com", mail.data!!.schemeSpecificPart)
    }
}
