/*
 * Robolectric tests of the stored auth state. The first test signs a user in, links a profile,
 * clears the in-memory user and sets Harbour up again, then expects both the session and the
 * profile to come back from storage. The second test turns an anonymous session into bytes and
 * back, and expects it to stay unauthenticated.
 */
package com.melvonix.android.framework.authenticate

import android.app.Application
import com.melvonix.android.framework.harbour.Harbour
import com.melvonix.android.framework.harbour.identity.HarbourProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthSessionStoreTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Run again in the first test to play the start of a new process.
     */
    private fun startApp() = Harbour.setupApplication(context, "http://127.0.0.1:9/api", "app-key")

    @Test
    fun sessionAndProfileOfALoggedInUserAreRestoredOnTheNextStart() {
        startApp()
        AuthUser.becomeUser(AuthSession("user-1", "token-1"))
        val profile = HarbourProfile(UUID.randomUUID()).apply { setDetail("name", "Ann") }
        AuthUser.current().associateWith(profile)

        AuthUser.setCurrent(null) // the process ends: only what was stored is left
        startApp()

        val restored = AuthUser.current()
        assertEquals("user-1", restored.session.uniqueIdentifier)
        assertEquals("token-1", restored.session.token)
        assertTrue(restored.session.isAuthenticated)
        assertEquals("Ann", (restored.profile as HarbourProfile).getDetail("name"))
        // Checking the uuid shows that the same profile came back, not a new one with the same
        // details.
        assertEquals(profile.uuid, (restored.profile as HarbourProfile).uuid)
    }

    @Test
    fun anonymousSessionStaysUnauthenticatedAfterItsRoundTrip() {
        // The session is rebuilt from another session's bytes; the source has a null token.
        val session = AuthSession(AuthSession("anonymous", null).bytes)

        assertEquals("anonymous", session.uniqueIdentifier)
        assertTrue(!session.isAuthenticated)
    }
}
