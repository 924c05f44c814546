package com.melvonix.android.iqtrivia.ui.launch

import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.ui.auth.AuthenticationActivity
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class LaunchActivityTest : AppTest() {

    private fun nextScreen() = nextStarted(start(LaunchActivity::class.java)).component!!.className

    @Test
    fun withoutStoredUserOpensSignIn() {
        assertEquals(AuthenticationActivity::class.java.name, nextScreen())
    }

    @Test
    fun signedInUserWithCompleteProfileOpensMain() {
        signIn()
        assertEquals(MainActivity::class.java.name, nextScreen())
    }
}
