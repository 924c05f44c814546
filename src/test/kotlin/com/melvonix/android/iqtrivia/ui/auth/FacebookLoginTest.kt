/*
 * Plays the part of the Facebook login screen by building the SDK's own result object through
 * reflection and handing it back to the sign-in activity as an activity result. facebookLogin()
 * registers the SDK's init provider, opens sign-in from the launch screen and taps the Facebook
 * button. It then reads the request from the intent that click started and returns either a token
 * or a cancel for it.
 */
package com.melvonix.android.iqtrivia.ui.auth

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.internal.FacebookInitProvider
import org.robolectric.Robolectric
import android.os.Parcelable
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The Facebook login screen's result (the host's part) handed back the way the SDK receives it. */
class FacebookLoginTest : AppTest() {

    /** The result Facebook's login screen returns for [request]: a token for [userId], or a cancel. */
    private fun loginScreenResult(request: Bundle, userId: String?): Intent {
        // The result is built around the request the SDK sent out.
        val loginRequest = request.getParcelable<Parcelable>("request")!!
        // Picks the SDK's factory by name and calls it statically through invoke(null, …). first
        // throws if the class has no method of that name.
        val result = Class.forName("com.facebook.login.LoginClient\$Result").declaredMethods.first {
            it.name == if (userId == null) "createCancelResult" else "createTokenResult"
        }.apply { isAccessible = true }.invoke(null, loginRequest, userId?.let {
            // A token for the user that expires one hour (3,600,000 ms) from now; a null user id
            // passes the text "cancelled" instead.
            AccessToken("fb-token-$it", "0", it, listOf("public_profile", "email"), null,
                    AccessTokenSource.FACEBOOK_APPLICATION_WEB, Date(System.currentTimeMillis() + 3_600_000), Date(), null)
        } ?: "cancelled") as Parcelable
        return Intent().putExtra("com.facebook.LoginFragment:Result", result)
    }

    private fun facebookLogin(userId: String?): AuthenticationActivity {
        // The host starts the SDK's provider at the process start, as the manifest declares it.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "com.melvonix.android.iqtrivia.FacebookInitProvider")
        val auth = start(AuthenticationActivity::class.java, nextStarted(start(LaunchActivity::class.java)))
        auth.findViewById<View>(R.id.facebookLoginButton).performClick()
        val loginScreen = nextStarted(auth)
        val result = loginScreenResult(loginScreen.getBundleExtra("com.facebook.LoginFragment:Request"), userId)
        // A null user id is delivered as RESULT_CANCELED, any other as RESULT_OK.
        shadowOf(auth).receiveResult(loginScreen, if (userId == null) Activity.RESULT_CANCELED else Activity.RESULT_OK, result)
        return auth
    }

    @Test
    fun newFacebookUserSetsUpAccount() {
        val auth = facebookLogin("fb-10")
        assertTrue(idleUntil { auth.supportFragmentManager.findFragmentById(R.id.container) is SetupAccountFragment })
        // The Facebook id must be recorded as the current user's first identity.
        assertEquals("fb-10", app.component.userRepository.currentUser.getExistingIdentities().first().identifier)
    }

    @Test
    fun cancelledFacebookLoginShowsTheMenuAgain() {
        val auth = facebookLogin(null)
        // The wait's result is not asserted; it only lets the cancel settle before the menu is
        // checked.
        idleUntil { auth.findViewById<View>(R.id.progressBar).visibility != View.VISIBLE }
        assertEquals(View.VISIBLE, auth.findViewById<View>(R.id.authOptionsViewGroup).visibility)
        assertEquals(null, app.component.userRepository.getUserProfile())
    }
}
