/*
 * Robolectric tests of how HarbourRestClient builds requests without sending them. They cover how
 * the base, the path and the encoded parameters are joined, the two application-key headers, and
 * the bearer token taken from the current session. They also check that absolute URLs are kept as
 * given, and that bodies are JSON by default, or URL-encoded or multipart on request.
 */
package com.melvonix.android.framework.authenticate

import android.app.Application
import android.content.Context
import com.melvonix.android.framework.harbour.Harbour
import com.melvonix.android.framework.harbour.HarbourRestClient
import com.melvonix.android.framework.volley.MultipartFormData
import com.melvonix.android.framework.volley.RequestBuilder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HarbourRequestTest {

    private class Client(context: Context) : HarbourRestClient(context) {
        /**
         * Reaches the inherited get/post builders so the tests can build requests directly.
         */
        fun getRequest(path: String): RequestBuilder = get(context, path)
        fun postRequest(path: String): RequestBuilder = post(context, path)
    }

    private lateinit var client: Client

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // Runs before each test, so each one starts from the same base and key.
        Harbour.setupApplication(context, "http://127.0.0.1:9/api", "app-key")
        client = Client(context)
    }

    @Test
    fun getRequestJoinsBaseUrlPathAndEncodedParametersAndCarriesTheSessionToken() {
        AuthUser.becomeUser(AuthSession("user-1", "token-1"))

        val request = client.getRequest("data/games")
            .putUrlParameter("filter", "(status = live)")
            .putUrlParameter("filter", "a&b")
            .build()

        // Each value is percent-encoded, with a space becoming %20 rather than "+", "(" becoming
        // %28, "=" becoming %3D and "&" becoming %26. A repeated key is kept twice in the order
        // added, and every pair ends with "&", the last one included.
        assertEquals("http://127.0.0.1:9/api/data/games?filter=%28status%20%3D%20live%29&filter=a%26b&", request.url)
        // The same key is sent under both header names.
        assertEquals("app-key", request.headers["X-Application-Key"])
        assertEquals("app-key", request.headers["X-Harbour-Application-Key"])
        assertEquals("Bearer token-1", request.headers["Authorization"])
    }

    @Test
    fun absoluteUrlIsKeptAndTheTokenIsDroppedOnceTheSessionIsGone() {
        AuthUser.becomeUser(AuthSession("user-1", "token-1"))
        // Builds once with a token before clearing the session, so the next assertion shows the
        // header is read at each build and not kept from an earlier one.
        client.getRequest("profiles/me").build()
        AuthUser.setCurrent(null)

        val request = client.getRequest("http://127.0.0.1:9/files/a.png").build()

        // An absolute URL is not prefixed with the base.
        assertEquals("http://127.0.0.1:9/files/a.png", request.url)
        assertFalse(request.headers.containsKey("Authorization"))
    }

    @Test
    fun bodyIsJsonByDefaultAndFormEncodedOrMultipartOnRequest() {
        val json = JSONObject(String(client.postRequest("identity").putBody("identifier", "a b").putBody("level", 3).build().body))
        assertEquals("a b", json.getString("identifier"))
        // Values are stored as JSON strings: level 3 comes back as "3".
        assertEquals("3", json.getString("level"))

        val form = client.postRequest("identity").putBody("identifier", "a b")
            .setParameterEncoding(RequestBuilder.ParameterEncoding.URL_ENCODED).build()
        // Same rule as URL parameters: a space becomes %20, and the pair ends with "&".
        assertEquals("identifier=a%20b&", String(form.body))

        val parts = MultipartFormData().appendPartWithData("a".toByteArray(), "photo").appendPartWithData("b".toByteArray(), "photo")
        val multipart = String(client.postRequest("files").setMultipartFormData(parts).build().body)
        // Two parts share the name "photo", and only "b" is found, so the later part replaces the
        // earlier one.
        assertEquals(listOf("b"), Regex("name=\"photo\";\r\n\r\n(.*)\r\n").findAll(multipart).map { it.groupValues[1] }.toList())
    }
}
