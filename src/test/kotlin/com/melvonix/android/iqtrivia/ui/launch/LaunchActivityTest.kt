package com.melvonix.android.iqtrivia.ui.launch

import android.content.Intent
import android.os.Looper
import com.melvonix.android.iqtrivia.VipLiveApp
import com.melvonix.android.iqtrivia.ui.auth.AuthenticationActivity
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInServer.shared().reset()
        }
    }

    private fun nextScreen(): Intent {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("LaunchActivity opened no screen")
    }

    @Test
    fun withoutStoredUserOpensSignIn() {
        assertEquals(AuthenticationActivity::class.java.name, nextScreen().component!!.className)
    }

    @Test
    fun signedInUserWithCompleteProfileOpensMain() {
        val app = RuntimeEnvironment.getApplication() as VipLiveApp
        app.component.userRepository.loginWithEmail("alice@example.com", "password1").subscribe()
        repeat(200) { if (app.component.userRepository.getUserProfile()?.email == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }

        assertEquals(MainActivity::class.java.name, nextScreen().component!!.className)
    }
}
