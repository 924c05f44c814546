package com.melvonix.android.iqtrivia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.melvonix.android.framework.authenticate.AuthFramework
import com.melvonix.android.framework.authenticate.AuthSession
import com.melvonix.android.framework.authenticate.AuthUser
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/**
 * Base of the jobs' tests: the app as it starts (VipLiveApp against the stand-in server, started
 * before the app reads its URLs and reset to its data file before each test), the main looper run
 * until a condition holds (network replies come on other threads), sign-in through the app's own
 * repository, and the screen an activity opens next. Before the first test and after each the
 * signed-in user is dropped, as a new process would start without it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInServer.shared()
            endProcess()
        }

        /** Drops the signed-in user that an earlier test left in memory (once the framework is up). */
        @JvmStatic
        fun endProcess() {
            val framework = AuthFramework::class.java.getDeclaredField("sSharedInstance").apply { isAccessible = true }
            if (framework.get(null) == null) return
            AuthUser::class.java.getDeclaredMethod("setCurrent", AuthSession::class.java)
                .apply { isAccessible = true }.invoke(null, null)
        }
    }

    val server: StandInServer get() = StandInServer.shared()

    val app: VipLiveApp get() = RuntimeEnvironment.getApplication() as VipLiveApp

    @Before
    fun resetServer() = server.reset()

    @After
    fun dropUser() = endProcess()

    /** Runs the main looper until [done] holds, for at most [seconds]. */
    fun idleUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        repeat(seconds * 40) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(25)
        }
        return false
    }

    fun signIn(email: String = "alice@example.com", password: String = "password1") {
        app.component.userRepository.loginWithEmail(email, password).subscribe()
        check(idleUntil { app.component.userRepository.getUserProfile()?.email != null }) { "sign-in failed" }
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    /** The intent [activity] starts next (waiting for it), or an AssertionError. */
    fun nextStarted(activity: Activity): Intent {
        var next: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next ?: throw AssertionError("${activity.javaClass.simpleName} opened no screen")
    }
}
