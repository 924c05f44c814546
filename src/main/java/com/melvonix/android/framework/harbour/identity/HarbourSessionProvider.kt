/*
 * Stores the session as a string under the key session in the private com.melvonix.harbour
 * preferences. New sessions are created anonymously through the shared HarbourRestClient, and the
 * stored copy is cleared before the server logout. getErrorFrom turns request failures into
 * HarbourAuthError values before they reach a listener. The constructor flags decide whether
 * createSession contacts the server and what isAutomaticSessionEnabled reports.
 */
package com.melvonix.android.framework.harbour.identity

import android.content.Context
import android.util.Log
import com.melvonix.android.framework.authenticate.AuthError
import com.melvonix.android.framework.authenticate.AuthSession
import com.melvonix.android.framework.authenticate.SessionProvider
import com.melvonix.android.framework.harbour.HarbourAuthError
import com.melvonix.android.framework.harbour.HarbourRestClient
import com.melvonix.android.framework.volley.JsonRequestError
import org.json.JSONObject

class HarbourSessionProvider(context: Context, private val isAnonymousSessionsEnabled: Boolean, private val enableAutomaticSession: Boolean): SessionProvider {

    /**
     * Keeps the application context so that an activity passed in is not held.
     */
    private val context = context.applicationContext

    /** Extract the auth error from the supplied request error's response object */
    private fun getErrorFrom(error: JsonRequestError?): AuthError? {
        // A response body that is not a JSONObject makes the cast throw, and the catch turns that
        // into null. Any non-null error then still becomes a HarbourAuthError built from an empty
        // object, so null comes back only when there was no error.
        return try {
            (error?.responseObject as JSONObject?)?.let { HarbourAuthError(it) }
        } catch (e: ClassCastException) {
            null
        } ?: error?.let { HarbourAuthError(JSONObject()) }
    }

    /** Cache the current session in the shared preferences */
    override fun cacheSession(session: AuthSession) {
        // The bytes are decoded as UTF-8, and getCachedSession turns them back with toByteArray.
        context.getSharedPreferences("com.melvonix.harbour", android.content.Context.MODE_PRIVATE).edit()
                .putString("session", String(session.bytes))
                .apply()
    }

    /** Create a new anonymous session with Harbour Server */
    override fun createSession(listener: SessionProvider.CompletionListener) {
        if (!this.isAnonymousSessionsEnabled) {
            // With anonymous sessions off, the listener gets no session and no error at once, and
            // no request is made.
            return listener.onComplete(null, null)
        }

        HarbourRestClient.shared(context).createAnonymousSession(context, object : HarbourRestClient.ObjectRequestListener<AuthSession> {
            override fun onComplete(result: AuthSession?, error: JsonRequestError?) {
                listener.onComplete(result, getErrorFrom(error))
            }
        })
    }

    /** Delete the current session */
    override fun deleteSession(listener: SessionProvider.CompletionListener) {
        // The stored session is removed before logout is sent, so it is gone even when the server
        // call fails.
        context.getSharedPreferences("com.melvonix.harbour", android.content.Context.MODE_PRIVATE).edit()
                .remove("session")
                .apply()

        HarbourRestClient.shared(context).logout(context, object : HarbourRestClient.SimpleRequestListener {

            override fun onComplete(error: JsonRequestError?) {
                // This logs on every completion, including when error is null.
                Log.e("Harbour: ", "Error while logging out: $error")
                listener.onComplete(null, getErrorFrom(error)) // Ignores the automatic session flag
            }
        })
    }

    /** Retrieve the cached information regarding the current session */
    override fun getCachedSession(): AuthSession? {
        val sessionString = context.getSharedPreferences("com.melvonix.harbour",
                android.content.Context.MODE_PRIVATE).getString("session", null) ?: return null

        // An empty stored string counts as no session.
        return if (sessionString.isEmpty()) null else AuthSession(sessionString.toByteArray())
    }

    /** Check if new user sessions should be created automatically */
    override fun isAutomaticSessionEnabled(): Boolean {
        return this.enableAutomaticSession
    }

}
