/*
 * Tests the Profile tab as the launcher reaches it: statistics, logging out, changing the password
 * and replacing the photo. openProfile starts MainActivity from the intent LaunchActivity started
 * and taps the fifth navigation item. Dialogs are read through the latest AppCompat dialog, and
 * the server's record of a password is checked by logging in through the user repository. The
 * photo tests tap the photo, choose a button in its popup and feed a result back to the main
 * screen with receiveResult.
 */
package com.melvonix.android.iqtrivia.ui.userprofile

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.support.design.widget.TextInputLayout
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.auth.AuthenticationActivity
import com.melvonix.android.iqtrivia.ui.launch.LaunchActivity
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import javax.imageio.ImageIO

/** The Profile tab, its photo, log out and change password, reached from the main screen. */
class ProfileTest : AppTest() {

    /**
     * The host creates the manifest's providers at process start; Robolectric leaves them out.
     * Facebook's SDK gets an executor that runs nothing, so it calls none of Facebook's servers.
     */
    @Before
    fun providers() {
        FacebookSdk.setExecutor { }
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Keeps the SDK from logging app events on its own.
        FacebookSdk.setAutoLogAppEventsEnabled(false)
    }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun tap(a: Activity, id: Int) = assertTrue(a.findViewById<View>(id).performClick())
    /**
     * Null when no dialog has been shown or the latest one is not an AppCompat AlertDialog, so
     * dialogText and dialogTitle then give null too.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as? AlertDialog
    private fun dialogText(id: Int) = dialog()?.findViewById<TextView>(id)?.text?.toString()
    private fun dialogTitle() = dialogText(android.support.v7.appcompat.R.id.alertTitle)

    /** Alice signed in, the main screen as the launcher opens it, the Profile tab tapped. */
    private fun openProfile(launch: LaunchActivity = start(LaunchActivity::class.java)): MainActivity {
        // Starts the main screen from the intent the launcher started, as the launcher would.
        val main = start(MainActivity::class.java, nextStarted(launch))
        // Position 4 is the Profile tab; the wait below holds until Alice's name and game count
        // are shown.
        main.bottomNavigation.getViewAtPosition(4).performClick()
        assertTrue(idleUntil { text(main, R.id.usernameTextView) == "alice" && text(main, R.id.gameCountTextView) == "3" })
        return main
    }

    /**
     * Logs in through the user repository and reports whether it succeeded; ok!! throws if no
     * reply came before idleUntil gave up.
     */
    private fun login(email: String, password: String): Boolean {
        var ok: Boolean? = null
        app.component.userRepository.loginWithEmail(email, password).subscribe({ ok = true }, { ok = false })
        idleUntil { ok != null }
        return ok!!
    }

    @Test
    fun profileTabShowsStatistics() {
        signIn()
        val main = openProfile()
        // Alice's statistics are 3 games, 1 win and a high score of 5.
        assertEquals(listOf("3", "1", "5"), listOf(R.id.gameCountTextView, R.id.winCountTextView, R.id.highScoreTextView).map { text(main, it) })
        assertTrue(idleUntil { main.findViewById<View>(R.id.changePasswordButton).visibility == View.VISIBLE })
    }

    @Test
    fun logoutReturnsToSignIn() {
        signIn()
        val launch = start(LaunchActivity::class.java)
        val main = openProfile(launch)
        tap(main, R.id.logoutButton)
        assertEquals(main.getString(R.string.fragment_user_profile_detail_dialog_logout_title), dialogText(android.R.id.message))
        // Confirming logout finishes the main screen with RESULT_OK and clears the stored profile.
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { main.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(main).resultCode)
        assertNull(app.component.userRepository.getUserProfile())
        // The launcher's pending request receives that result, and the next screen it starts is
        // the sign-in screen.
        shadowOf(launch).receiveResult(shadowOf(launch).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        assertEquals(AuthenticationActivity::class.java.name, nextStarted(launch).component!!.className)
    }

    private fun openChangePassword(): UserProfileActivity {
        signIn()
        val main = openProfile()
        tap(main, R.id.changePasswordButton)
        return start(UserProfileActivity::class.java, nextStarted(main))
    }

    private fun submit(screen: UserProfileActivity, current: String, new: String) {
        screen.findViewById<EditText>(R.id.currentPasswordTextInput).setText(current)
        screen.findViewById<EditText>(R.id.newPasswordTextInput).setText(new)
        tap(screen, R.id.changePasswordButton)
    }

    @Test
    fun changePasswordTakesTheNewPassword() {
        val screen = openChangePassword()
        submit(screen, "password1", "newsecret1")
        // The success dialog's OK finishes the screen; afterwards only the new password logs in.
        assertTrue(idleUntil { dialogTitle() == screen.getString(R.string.fragment_change_password_title_dialog_success) })
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(idleUntil { screen.isFinishing })
        endProcess()
        assertFalse(login("alice@example.com", "password1"))
        assertTrue(login("alice@example.com", "newsecret1"))
    }

    @Test
    fun changePasswordChecksItsFields() {
        val screen = openChangePassword()
        fun error(id: Int) = screen.findViewById<TextInputLayout>(id).error?.toString()
        // With both fields empty, each one shows the required-field error.
        submit(screen, "", "")
        val required = screen.getString(R.string.fragment_change_password_message_required_field)
        assertEquals(listOf(required, required), listOf(error(R.id.currentPasswordInputLayout), error(R.id.newPasswordInputLayout)))
        // A new password of "short" is refused with the new-password requirement error, and no
        // dialog appears.
        submit(screen, "password1", "short")
        assertEquals(screen.getString(R.string.fragment_change_password_message_new_password_requirement), error(R.id.newPasswordInputLayout))
        assertNull(dialog())
        // A wrong current password passes the field checks but brings an error dialog, and the old
        // password still works.
        submit(screen, "wrong-password", "newsecret1")
        assertTrue(idleUntil { dialogTitle() == screen.getString(R.string.apt__title_error) })
        assertTrue(login("alice@example.com", "password1"))
    }

    /** Taps the photo, then [button] in its popup, and hands back [result] from the screen that opens. */
    private fun pickPhoto(main: MainActivity, button: Int, result: Intent) {
        // The popup that holds the camera and library buttons is the app's latest popup window.
        tap(main, R.id.profileImageViewGroup)
        assertTrue(shadowOf(app).latestPopupWindow.contentView.findViewById<View>(button).performClick())
        shadowOf(main).receiveResult(nextStarted(main), Activity.RESULT_OK, result)
    }

    @Test
    fun galleryImageBecomesTheProfilePhoto() {
        signIn()
        val main = openProfile()
        val before = app.component.userRepository.getUserProfile()!!.photoUrl!!.uuid
        // A 24 by 12 PNG in the cache directory is the picked image.
        val picked = File(app.cacheDir, "picked.png").also { ImageIO.write(BufferedImage(24, 12, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Each poll also moves the main looper's clock on by 100 ms so delayed main-thread work
        // runs, and seconds bounds the whole wait.
        fun passTime(seconds: Int, done: () -> Boolean) = idleUntil(seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }
        // the upload (on Rx's background threads) is held for a second, as a slow network would
        val upload = CountDownLatch(1)
        // Wraps every Rx scheduled task: off the main looper the task blocks on the latch before
        // running, which holds the upload back.
        RxJavaPlugins.setScheduleHandler { run -> Runnable { if (Looper.myLooper() != Looper.getMainLooper()) upload.await(); run.run() } }
        try {
            pickPhoto(main, R.id.libraryButton, Intent().setData(Uri.fromFile(picked)))
            // The condition is never true, so this only lets one second pass while the upload is
            // held.
            passTime(1) { false }
        } finally {
            // The handler is cleared before the latch is released. The finally block releases the
            // latch even if picking fails, so no background thread stays blocked.
            RxJavaPlugins.setScheduleHandler(null)
            upload.countDown()
        }
        assertTrue(idleUntil { main.findViewById<View>(R.id.updatePhotoProgressBar).visibility == View.GONE })
        val shown = app.component.userRepository.getUserProfile()!!.photoUrl!!.uuid
        val photo = app.component.userRepository.getUserProfile(false).blockingFirst().value!!.photoFileUrl!!
        assertNotEquals(before, photo.uuid)
        // The cached profile's photo must match the new photo the server returns and differ from
        // the one before.
        assertEquals(photo.uuid, shown)
        // the photo area shows the uploaded file (the photo before was 8x8)
        val uploaded = ImageIO.read(URL(photo.url))
        val image = main.findViewById<ImageView>(R.id.profileImageView)
        // Polls for up to ten seconds until the image view's drawable has the uploaded file's
        // width and height.
        assertTrue(passTime(10) { image.drawable?.intrinsicWidth == uploaded.width && image.drawable?.intrinsicHeight == uploaded.height })
    }

    @Test
    fun unreadablePhotoShowsWhichSourceFailed() {
        signIn()
        val main = openProfile()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        // Registers an activity for the capture intent, so the camera button finds one to start.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        for ((button, message) in listOf(R.id.cameraButton to R.string.fragment_sign_up_message_error_camera_capture,
                R.id.libraryButton to R.string.fragment_sign_up_message_error_gallery)) {
            // An empty result intent has no image, so each source must show its own error message.
            pickPhoto(main, button, Intent())
            assertEquals(main.getString(message), dialogText(android.R.id.message))
        }
    }
}
