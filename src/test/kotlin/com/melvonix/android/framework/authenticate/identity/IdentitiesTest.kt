package com.melvonix.android.framework.authenticate.identity

import android.app.Application
import android.content.Context
import com.melvonix.android.framework.harbour.Harbour
import com.melvonix.android.framework.harbour.HarbourRestClient
import com.melvonix.android.framework.volley.JsonRequestError
import com.melvonix.android.framework.volley.LocalServer
import com.melvonix.android.framework.volley.awaitOnMainLooper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentitiesTest {

    @Test
    fun eachIdentityChecksItsOwnParts() {
        assertTrue(EmailIdentity("ann@quiz.example").isValid)
        assertFalse(EmailIdentity("").isValid)

        assertEquals("+66812345678", PhoneIdentity("+66", "812345678").identifier)
        assertTrue(PhoneIdentity("+66", "812345678").isValid)
        assertFalse(PhoneIdentity("", "0812345678").isValid)

        assertTrue(UserPassIdentity("ann", "").isValid)
        assertEquals(EmailIdentity("ann@quiz.example"), EmailIdentity("ann@quiz.example"))
        assertNotEquals(EmailIdentity("ann@quiz.example"), UserPassIdentity("ann@quiz.example", "secret"))
    }

    @Test
    fun passwordResetForAnEmailIdentitySendsItsAddressAndType() {
        val server = LocalServer("{}")
        val context = RuntimeEnvironment.getApplication()
        Harbour.setupApplication(context, server.url + "/api", "app-key")
        val identity = EmailIdentity("ann@quiz.example")
        var done = false
        var error: JsonRequestError? = null

        object : HarbourRestClient(context as Context) {}.resetChallenge(context, identity.identifier, identity.identityType,
            object : HarbourRestClient.SimpleRequestListener {
                override fun onComplete(e: JsonRequestError?) { error = e; done = true }
            })
        awaitOnMainLooper { done }
        server.stop()

        assertNull(error)
        assertEquals("POST /api/identity/reset", server.request)
        val body = JSONObject(server.body)
        assertEquals("ann@quiz.example", body.getString("identifier"))
        assertEquals("email", body.getString("type"))
    }
}
