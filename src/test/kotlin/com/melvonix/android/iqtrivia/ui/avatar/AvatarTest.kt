/*
 * Picks a ready-made avatar from the photo popup on the profile tab and checks that it becomes the
 * stored profile photo. The avatar screen is started from the intent the main screen fired. Its
 * result is then handed back to the main screen by hand, after which the main screen uploads the
 * choice.
 */
package com.melvonix.android.iqtrivia.ui.avatar

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import kotlinx.android.synthetic.main.activity_main.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A ready-made avatar chosen from the profile photo's popup and saved to the profile. */
class AvatarTest : AppTest() {

    @Test
    fun chosenAvatarBecomesTheProfilePhoto() {
        signIn()
        val main = start(MainActivity::class.java)
        // Index 4 of the bottom navigation; the wait below shows that its screen displays the
        // signed-in name.
        main.bottomNavigation.getViewAtPosition(4).performClick()
        assertTrue(idleUntil { main.findViewById<TextView>(R.id.usernameTextView).text.toString() == "alice" })
        assertTrue(main.findViewById<View>(R.id.profileImageViewGroup).performClick())
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.contentView.findViewById<View>(R.id.selectAvatarButton).performClick())
        val request = nextStarted(main)
        val screen = start(AvatarActivity::class.java, request)
        val grid = screen.findViewById<RecyclerView>(R.id.avatarsRecyclerView)
        // The second cell must exist before it can be clicked.
        assertTrue(idleUntil { grid.adapter!!.itemCount > 0 && grid.getChildAt(1) != null })
        assertEquals(2, grid.adapter!!.itemCount)
        val chosen = app.component.appRepository.getAvatars(false).blockingFirst()[1]
        // The chosen avatar must differ from the current photo, or the last check would pass with
        // no change.
        assertTrue(chosen.photoUrl?.uuid != app.component.userRepository.getUserProfile()?.photoUrl?.uuid)
        assertTrue(grid.getChildAt(1).performClick())
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The avatar screen's result is delivered to the main screen directly.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        assertTrue(idleUntil { main.findViewById<View>(R.id.updatePhotoProgressBar).visibility == View.GONE })
        var photo: String? = null
        app.component.userRepository.getUserProfile(false).subscribe { photo = it.value?.photoUrl?.uuid?.toString() }
        assertTrue(idleUntil { photo != null && photo == chosen.photoUrl?.uuid?.toString() })
    }
}
