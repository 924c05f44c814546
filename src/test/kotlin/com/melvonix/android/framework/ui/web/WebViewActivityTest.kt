package com.melvonix.android.framework.ui.web

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewActivityTest {

    @Test
    fun opensTheGivenUrlUnderTheGivenTitle() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra(WebViewActivity.ARG_URL, "127.0.0.1:9/terms")
            .putExtra(WebViewActivity.ARG_TITLE, "Terms")
        val controller = Robolectric.buildActivity(WebViewActivity::class.java, intent)
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        val fragment = activity.supportFragmentManager.findFragmentByTag(WebViewFragment::class.java.simpleName) as WebViewFragment
        assertEquals("Terms", activity.supportActionBar!!.title)
        assertEquals("http://127.0.0.1:9/terms", shadowOf(fragment.webView).lastLoadedUrl)
    }
}
