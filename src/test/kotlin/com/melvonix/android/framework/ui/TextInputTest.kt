/*
 * Tests two input helpers: TextInputValidator, whose rules are checked in the order they were
 * added, and SoftInputObserver, which reads the keyboard height from the window's visible frame on
 * each global layout. A Robolectric shadow stands in for the keyboard by cutting the frame's
 * bottom by a shared height that the test sets before each layout pass. The observer reports only
 * when that height changes, and stops once its listener is set to null.
 */
package com.melvonix.android.framework.ui

import android.app.Activity
import android.app.Application
import android.graphics.Point
import android.graphics.Rect
import android.support.design.widget.TextInputLayout
import android.view.ContextThemeWrapper
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import com.melvonix.android.framework.extensions.isEmail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup
import java.lang.ref.WeakReference

/** The host's part: a keyboard of [keyboardHeight] covers the bottom of the window's visible frame. */
@Implements(FrameLayout::class)
class ShadowKeyboardFrame : ShadowViewGroup() {
    /**
     * Kept in the companion so the test can set it between layout passes; it stays at its last
     * value until set again.
     */
    companion object { var keyboardHeight = 0 }

    @Implementation
    override fun getWindowVisibleDisplayFrame(rect: Rect) {
        super.getWindowVisibleDisplayFrame(rect)
        // A 300 px keyboard on a 640 px-high frame leaves a bottom of 340, which the observer
        // reads as a 300 px keyboard.
        rect.bottom -= keyboardHeight
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextInputTest {

    @Test
    fun validatorShowsTheFirstBrokenRuleAndClearsTheErrorOnceAllHold() {
        // TextInputLayout is built from the design library, so its context is given an AppCompat
        // theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.support.v7.appcompat.R.style.Theme_AppCompat_Light)
        val layout = TextInputLayout(context).apply { addView(EditText(context)) }
        val validator = TextInputValidator(layout)
            .addRule({ it.isNotEmpty() }, "Required")
            .addRule({ it.isEmail() }, "Not an email")

        // "ann@quiz" passes the non-empty rule but fails the email rule, so the second message is
        // the one shown.
        layout.editText!!.setText("ann@quiz")
        assertFalse(validator.isValid())
        validator.showErrorIfNotValid()
        assertEquals("Not an email", layout.error)

        // Empty text breaks both rules; only the first one added, "Required", is shown.
        layout.editText!!.setText("")
        validator.showErrorIfNotValid()
        assertEquals("Required", layout.error)

        layout.editText!!.setText("ann@quiz.example")
        assertTrue(validator.isValid())
        validator.showErrorIfNotValid()
        // Once every rule holds, showErrorIfNotValid() clears the error rather than leaving the
        // last message.
        assertNull(layout.error)
    }

    @Test
    @Config(shadows = [ShadowKeyboardFrame::class])
    fun softInputObserverReportsEachNewKeyboardHeightUntilTheListenerIsRemoved() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity))
        val content = activity.window.findViewById<View>(Window.ID_ANDROID_CONTENT)
        val screen = Point().also { activity.windowManager.defaultDisplay.getSize(it) }
        val reports = ArrayList<Pair<Point, Point>>()
        val observer = SoftInputObserver(WeakReference(activity.window))
        observer.setOnSoftInputSizeChangeListener { _, s, keyboard -> reports.add(s to keyboard) }

        // Sets the fake keyboard height, then fires the global layout that the observer listens
        // for on the content view.
        fun keyboard(height: Int) {
            ShadowKeyboardFrame.keyboardHeight = height
            content.viewTreeObserver.dispatchOnGlobalLayout()
        }
        keyboard(300)
        // The same height again must add no report, so 300 appears only once in the expected list.
        keyboard(300)
        keyboard(0)
        observer.setOnSoftInputSizeChangeListener(null)
        // After the listener is removed, a change to 200 must not be reported.
        keyboard(200)

        // Each report pairs the full screen size with a point holding the screen width and the
        // keyboard height.
        assertEquals(listOf(screen to Point(screen.x, 300), screen to Point(screen.x, 0)), reports)
    }
}
