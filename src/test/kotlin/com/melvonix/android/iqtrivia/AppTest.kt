package com.melvonix.android.iqtrivia

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.melvonix.android.framework.authenticate.AuthFramework
import com.melvonix.android.framework.authenticate.AuthSession
import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.iqtrivia.data.network.IQTriviaSocketClient
import com.squareup.picasso.PicassoProvider
import io.socket.client.Socket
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
 * signed-in user is dropped, and after each the live game's socket listeners, as a new process
 * would start without them.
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

    /** The host's part at process start: the manifest's content providers (Picasso's), which Robolectric leaves out. */
    @Before
    fun createProviders() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    @After
    fun dropUser() = endProcess()

    /** Drops the game channels' listeners that this test's screens left on the shared socket (a new process has none). */
    @After
    fun dropSocketListeners() {
        val client = IQTriviaSocketClient::class.java.getDeclaredField("sharedClient").apply { isAccessible = true }.get(null) as Socket
        IQTriviaSocketClient.Channel.values().forEach { channel -> client.listeners(channel.rawValue).forEach { IQTriviaSocketClient.removeListener(channel, it) } }
    }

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
