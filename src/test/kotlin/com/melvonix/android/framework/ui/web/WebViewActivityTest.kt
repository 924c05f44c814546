/*
 * Tests WebViewActivity with a URL and a title passed as intent extras: the title goes to the
 * action bar, and the hosted WebViewFragment loads the URL. A certificate error reported to the
 * web view's client must raise a dialog whose buttons only ever cancel the load.
 */
package com.melvonix.android.framework.ui.web

import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.webkit.SslErrorHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewActivityTest {

    /**
     * Builds the activity with both extras, checks the title on the way, and returns the fragment
     * found under the tag of its class's simple name.
     */
    private fun webView(): WebViewFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra(WebViewActivity.ARG_URL, "127.0.0.1:9/terms")
            .putExtra(WebViewActivity.ARG_TITLE, "Terms")
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent)
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        assertEquals("Terms", activity.supportActionBar!!.title)
        return activity.supportFragmentManager.findFragmentByTag(WebViewFragment::class.java.simpleName) as WebViewFragment
    }

    @Test
    fun opensTheGivenUrlUnderTheGivenTitle() {
        assertEquals("http://127.0.0.1:9/terms", shadowOf(webView().webView).lastLoadedUrl)
    }

    @Test
    fun certificateErrorIsShownAndNeverLoadsThePage() {
        val webView = webView().webView
        val answers = mutableListOf<String>()
        // Records which answer the client gives, so the test can see that proceed() is never
        // called.
        val handler = object : SslErrorHandler() {
            override fun proceed() { answers += "proceed" }
            override fun cancel() { answers += "cancel" }
        }
        val error = SslError(SslError.SSL_EXPIRED, SslCertificate("a", "b", "c", "d"), "https://127.0.0.1:9/terms")
        shadowOf(webView).webViewClient.onReceivedSslError(webView, handler, error)

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Both buttons are clicked, so whichever one the dialog binds to proceeding would show up
        // in answers.
        listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).forEach { dialog.getButton(it).performClick() }
        // Button clicks post their handlers to the main looper; idling runs them before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("cancel"), answers)
    }
}
