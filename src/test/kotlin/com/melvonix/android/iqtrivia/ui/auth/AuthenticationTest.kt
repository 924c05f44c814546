/*
 * Drives the sign-in activity through its fragments: the menu, email login, password reset,
 * sign-up, activation, referral and profile setup. openSignIn() starts the launch screen, starts
 * the sign-in activity from the intent that screen fired, and keeps it in auth. Every view helper
 * reads auth, so each test calls openSignIn() before anything else. Results are checked on screen
 * through fragment types, input-layout errors and dialog messages, and then in the repository or
 * on the test server.
 */
package com.melvonix.android.iqtrivia.ui.auth

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.provider.MediaStore
import android.widget.Button
import android.content.DialogInterface
import android.os.Looper
import android.support.design.widget.TextInputLayout
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.launch.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import java.time.Duration

/** The sign-in screens, opened as the app's start opens them. */
class AuthenticationTest : AppTest() {

    /**
     * lateinit: reading it before openSignIn() throws UninitializedPropertyAccessException.
     */
    private lateinit var auth: AuthenticationActivity

    /**
     * The sign-in activity gets the exact intent the launch screen fired, extras included.
     */
    private fun openSignIn(): AuthenticationActivity =
            start(AuthenticationActivity::class.java, nextStarted(start(LaunchActivity::class.java))).also { auth = it }

    /**
     * Null before the activity has put any fragment in the container.
     */
    private fun screen(): Fragment? = auth.supportFragmentManager.findFragmentById(R.id.container)
    /**
     * performClick returns true only when a click listener ran, so a tap on a view with no handler
     * fails the test.
     */
    private fun tap(id: Int) = assertTrue(auth.findViewById<View>(id).performClick())
    private fun type(id: Int, text: String) = auth.findViewById<EditText>(id).setText(text)
    /**
     * Null when the layout shows no error.
     */
    private fun error(id: Int) = auth.findViewById<TextInputLayout>(id).error?.toString()
    private fun text(id: Int) = auth.findViewById<TextView>(id).text.toString()
    private fun string(id: Int, vararg args: Any) = auth.getString(id, *args)
    /**
     * Only the support AlertDialog is read; a framework dialog, or no dialog at all, gives null.
     */
    private fun dialogMessage() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    /**
     * Advances the main looper's clock, running every task posted to run within that time.
     */
    private fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    /**
     * The result code is read only once the activity is finishing, because && stops at the first
     * false.
     */
    private fun closedWithOk() = idleUntil { auth.isFinishing } && shadowOf(auth).resultCode == Activity.RESULT_OK
    /**
     * reified lets the fragment type be tested at run time inside the lambda.
     */
    private inline fun <reified T> shows() = idleUntil { screen() is T }

    private fun signUp(name: String, email: String, confirm: String = email, password: String = "secret123") {
        tap(R.id.signUpButton)
        assertTrue(shows<SignUpFragment>())
        signUpAgain(name, email, confirm, password)
    }

    @Test
    fun menuOpensLoginAndSignUp() {
        openSignIn()
        tap(R.id.emailLoginButton)
        assertTrue(shows<LoginFragment>())
        auth.onBackPressed()
        assertTrue(shows<AuthMenuFragment>())
        tap(R.id.signUpButton)
        assertTrue(shows<SignUpFragment>())
    }

    @Test
    fun guestSessionClosesSignIn() {
        openSignIn()
        tap(R.id.anonymousSessionButton)
        assertTrue(closedWithOk())
        assertTrue(app.component.userRepository.currentUser.isAnonymous)
    }

    @Test
    fun emailLoginClosesSignIn() {
        openSignIn()
        tap(R.id.emailLoginButton)
        assertTrue(shows<LoginFragment>())
        type(R.id.emailTextInput, "bob@example.com"); type(R.id.passwordTextInput, "password2")
        tap(R.id.loginButton)
        assertTrue(closedWithOk())
        // The profile loaded after login must hold the account's name.
        assertEquals("bob", app.component.userRepository.getUserProfile()?.name)
    }

    @Test
    fun loginChecksItsFieldsAndCredentials() {
        openSignIn()
        // A guest session is created first; the failed login later must leave it in place.
        app.component.userRepository.createAnonymousSession().subscribe() // a guest, who may open sign-in from a game
        // check throws if the session never arrives, so the test stops before the form is used.
        check(idleUntil { AuthUser.current()?.session != null })
        tap(R.id.emailLoginButton)
        assertTrue(shows<LoginFragment>())
        tap(R.id.loginButton)
        // Errors are checked one field at a time: an empty email, then a malformed one, then a
        // good email with no password.
        assertEquals(string(R.string.fragment_login_message_email_required), error(R.id.emailInputLayout))
        type(R.id.emailTextInput, "bob@"); tap(R.id.loginButton)
        assertEquals(string(R.string.fragment_login_message_error_email_format), error(R.id.emailInputLayout))
        type(R.id.emailTextInput, "bob@example.com"); tap(R.id.loginButton)
        assertEquals(string(R.string.fragment_login_message_password_required), error(R.id.passwordInputLayout))
        // The guest session as it stands before the wrong password is sent.
        val session = AuthUser.current().session
        type(R.id.passwordTextInput, "wrong-one"); tap(R.id.loginButton)
        // The server's rejection comes back asynchronously, so the test waits for the dialog.
        assertTrue(idleUntil { dialogMessage() == string(R.string.fragment_login_message_error_invalid_credentials) })
        // A rejected login leaves the guest session unchanged.
        assertEquals(session, AuthUser.current().session)
    }

    @Test
    fun resetPasswordReportsSuccessAndChecksEmail() {
        openSignIn()
        tap(R.id.emailLoginButton)
        assertTrue(shows<LoginFragment>())
        // First a value without a domain, then a well-formed address; each round opens a fresh
        // reset dialog.
        for ((email, message) in listOf("carol" to R.string.fragment_login_message_reset_password_invalid_email,
                "carol@example.com" to R.string.fragment_login_message_reset_password_success)) {
            tap(R.id.resetPasswordButton)
            // The reset dialog is a framework AlertDialog, unlike the message dialog that
            // dialogMessage() reads.
            val dialog = ShadowDialog.getLatestDialog() as android.app.AlertDialog
            // The email field is looked up inside the dialog, not in the activity's own layout.
            dialog.findViewById<EditText>(R.id.emailTextInput).setText(email)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(idleUntil { dialogMessage() == string(message) })
        }
    }

    @Test
    fun signUpThenActivateThenSkipReferral() {
        openSignIn()
        signUp("dave", "dave@example.com")
        assertTrue(shows<ActivateAccountFragment>())
        // The real code is read from the test server for this address.
        type(R.id.activationCodeEditText, server.activationCode("dave@example.com"))
        tap(R.id.activateAccountButton)
        // Each poll advances the clock by 500 ms, so a fragment change posted with a delay can
        // happen while the test waits.
        assertTrue(idleUntil { later(500); screen() is ReferralCodeFragment })
        tap(R.id.skipButton)
        // Lets delayed work after the skip run before the close is checked.
        later(1000)
        assertTrue(closedWithOk())
        assertEquals("dave", app.component.userRepository.getUserProfile()?.name)
    }

    @Test
    fun signUpChecksItsFields() {
        openSignIn()
        // Only the password is empty here, so its required error is the one checked.
        signUp("dave", "dave@example.com", password = "")
        assertEquals(string(R.string.fragment_sign_up_message_required_field), error(R.id.passwordInputLayout))
        signUpAgain("da ve", "dave@example.com")
        assertEquals(string(R.string.common_message_error_username_format), error(R.id.nameInputLayout))
        // Email and confirmation both lack a domain suffix but still match, so only the format
        // rule fails.
        signUpAgain("dave", "dave@example", "dave@example")
        assertEquals(string(R.string.common_message_error_email_format), error(R.id.emailInputLayout))
        signUpAgain("dave", "dave@example.com", "dave@example.org")
        assertEquals(string(R.string.common_message_error_confirm_email_not_same), error(R.id.emailConfirmInputLayout))
        signUpAgain("dave", "dave@example.com", password = "short")
        assertEquals(string(R.string.fragment_sign_up_message_password_character_count_requirement), error(R.id.passwordInputLayout))
        // An address already in use is caught by the server, so the test waits for its answer.
        signUpAgain("dave", "alice@example.com")
        assertTrue(idleUntil { error(R.id.emailInputLayout) == string(R.string.common_message_error_email_taken) })
        signUpAgain("alice", "dave@example.com")
        assertTrue(idleUntil { error(R.id.nameInputLayout) == string(R.string.common_message_error_username_taken) })
    }

    /** Fills the sign-up form in (its earlier errors cleared) and sends it. */
    private fun signUpAgain(name: String, email: String, confirm: String = email, password: String = "secret123") {
        // An error set on a TextInputLayout stays until it is replaced. Without clearing it, an
        // earlier round's message could pass this round's assertion.
        listOf(R.id.nameInputLayout, R.id.emailInputLayout, R.id.emailConfirmInputLayout, R.id.passwordInputLayout)
                .forEach { auth.findViewById<TextInputLayout>(it).error = null }
        type(R.id.nameTextInput, name); type(R.id.emailTextInput, email)
        type(R.id.emailConfirmTextInput, confirm); type(R.id.passwordTextInput, password)
        tap(R.id.signUpButton)
    }

    @Test
    fun activationChecksTheCodeAndResendsIt() {
        openSignIn()
        signUp("erin", "erin@example.com")
        assertTrue(shows<ActivateAccountFragment>())
        tap(R.id.activateAccountButton)
        // The blank-code error shows at once, with no wait.
        assertEquals(string(R.string.fragment_activate_account_error_message_blank_input), text(R.id.activationErrorTextView))
        val code = server.activationCode("erin@example.com")
        // Picks a code sure to differ from the real one: if the real code is six zeros, six ones
        // are sent, otherwise six zeros.
        type(R.id.activationCodeEditText, if (code == "000000") "111111" else "000000")
        tap(R.id.activateAccountButton)
        assertTrue(idleUntil { text(R.id.activationErrorTextView) == string(R.string.fragment_activate_account_error_message_invalid_code) })
        tap(R.id.resendCodeButton)
        // Resending must give the server a new code for the address.
        assertTrue(idleUntil { server.activationCode("erin@example.com") != code })
    }

    @Test
    fun referralCodeNamesAnotherPlayer() {
        openSignIn()
        signUp("fay", "fay@example.com")
        assertTrue(shows<ActivateAccountFragment>())
        type(R.id.activationCodeEditText, server.activationCode("fay@example.com"))
        tap(R.id.activateAccountButton)
        assertTrue(idleUntil { later(500); screen() is ReferralCodeFragment })
        // Three rejected codes in turn: empty, the new player's own name, and a name with no
        // account.
        for ((code, message) in listOf("" to R.string.fragment_referral_code__error_code_empty,
                "fay" to R.string.fragment_referral_code_error_code_self, "nobody" to R.string.fragment_referral_code_error_code_not_found)) {
            type(R.id.referralCodeEditText, code); tap(R.id.saveReferralButton)
            assertTrue(idleUntil { text(R.id.referralErrorTextView) == string(message) })
        }
        type(R.id.referralCodeEditText, "bob"); tap(R.id.saveReferralButton)
        // The progress button gains a click listener once the save has gone through.
        assertTrue(idleUntil { auth.findViewById<View>(R.id.progressButton).hasOnClickListeners() })
        tap(R.id.progressButton) // the checkmark skips the wait
        assertTrue(closedWithOk())
        // Looks the named player up by name to learn their uuid.
        val bob = app.component.userRepository.getUserProfileByFilter(null, "bob").blockingFirst().value!!
        assertEquals(bob.uuid, app.component.userRepository.getUserProfile()?.referentUuid)
    }

    @Test
    fun facebookUserCompletesProfile() {
        // Signing in with a Facebook id before the screen opens leaves a profile to finish, so
        // sign-in goes straight to setup.
        app.component.userRepository.loginWithFacebook("fb-2", "token").subscribe()
        check(idleUntil { app.component.userRepository.getUserProfile() != null })
        openSignIn()
        assertTrue(shows<SetupAccountFragment>())
        type(R.id.nameTextInput, "gus"); type(R.id.emailTextInput, "gus@example.com")
        // The camera permission and a resolvable image-capture activity let the camera button
        // start its intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        tap(R.id.profileImageViewGroup)
        shadowOf(app).latestPopupWindow.contentView.findViewById<Button>(R.id.cameraButton).performClick()
        val camera = nextStarted(auth)
        // The thumbnail comes back in the "data" extra, as it does with an image-capture result.
        shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)))
        tap(R.id.updateProfileButton)
        assertTrue(closedWithOk())
        val profile = app.component.userRepository.getUserProfile()!!
        assertEquals("gus", profile.name)
        // The uploaded photo must be downloadable from the server by its file uuid.
        assertTrue(URL(server.apiUrl() + "files/" + profile.photoUrl!!.uuid).readBytes().isNotEmpty())
    }

    @Test
    fun profileSetupChecksNameAndEmail() {
        app.component.userRepository.loginWithFacebook("fb-3", "token").subscribe()
        check(idleUntil { app.component.userRepository.getUserProfile() != null })
        openSignIn()
        assertTrue(shows<SetupAccountFragment>())
        tap(R.id.updateProfileButton)
        assertEquals(string(R.string.common_message_username_required), error(R.id.nameInputLayout))
        assertEquals(string(R.string.common_message_email_required), error(R.id.emailInputLayout))
        // A name with a space and an email with no domain fail both format rules together.
        type(R.id.nameTextInput, "g s"); type(R.id.emailTextInput, "gus@"); tap(R.id.updateProfileButton)
        assertEquals(string(R.string.common_message_error_username_format), error(R.id.nameInputLayout))
        assertEquals(string(R.string.common_message_error_email_format), error(R.id.emailInputLayout))
        assertNotEquals(true, auth.isFinishing)
    }
}
