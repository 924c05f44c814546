/*
 * Checks isValid for email, phone and user/pass identities, with one passing case and one failing
 * case for the first two.
 */
package com.melvonix.android.framework.authenticate.identity

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentitiesTest {

    @Test
    fun eachIdentityChecksItsOwnParts() {
        assertTrue(EmailIdentity("ann@quiz.example").isValid)
        assertFalse(EmailIdentity("").isValid)

        assertTrue(PhoneIdentity("+66", "812345678").isValid)
        // An empty first part together with a leading-zero number is invalid.
        assertFalse(PhoneIdentity("", "0812345678").isValid)

        // An empty password still counts as valid.
        assertTrue(UserPassIdentity("ann", "").isValid)
    }
}
