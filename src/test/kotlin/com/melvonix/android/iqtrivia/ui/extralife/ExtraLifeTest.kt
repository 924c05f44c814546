/*
 * Signs in, taps the lounge's extra-life box in MainActivity and opens the ExtraLifeActivity it
 * launched. It then checks the referral code and life count shown, and that Share starts a chooser
 * whose wrapped intent's text contains the code.
 */
package com.melvonix.android.iqtrivia.ui.extralife

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Extra lives and the code to share, opened from the lounge's extra-life box. */
class ExtraLifeTest : AppTest() {

    @Test
    fun showsLivesAndSharesTheCode() {
        signIn()
        val main = start(MainActivity::class.java)
        // performClick returns true only when a click listener is set, so this also asserts that
        // the box is clickable.
        assertTrue(main.findViewById<View>(R.id.llExtraLifeContainer).performClick())
        val screen = start(ExtraLifeActivity::class.java, nextStarted(main))
        assertEquals("alice", screen.findViewById<TextView>(R.id.referralCodeTextView).text.toString())
        assertEquals("2", screen.findViewById<TextView>(R.id.lifeCountTextView).text.toString())
        assertTrue(screen.findViewById<View>(R.id.shareButton).performClick())
        val chooser = nextStarted(screen)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual share intent under EXTRA_INTENT; the text also serves as
        // the failure message below.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("alice"))
    }
}
