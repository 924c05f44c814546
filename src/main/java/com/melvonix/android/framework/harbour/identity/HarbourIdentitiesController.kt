/*
 * Implements the profile and identity operations for the Harbour backend, reached through one
 * shared instance. Network operations (login, adding, activating, changing or resetting
 * challenges, resending activation codes) hand off to HarbourRestClient. Each turns the resulting
 * JsonRequestError into an AuthError, or null on success, before calling the caller's listener.
 * Local state lives in the private "com.melvonix.harbour" preferences file. There, "cachedProfile"
 * holds the profile JSON written by onUpdateProfile and read by getCachedProfile, and "identities"
 * holds the array written by saveIdentities and read by getSavedIdentities. shared(context) must
 * run before any method that reaches the client or preferences, since they all read the
 * companion's context.
 */
package com.melvonix.android.framework.harbour.identity

import android.content.Context

import com.melvonix.android.framework.authenticate.AuthError
import com.melvonix.android.framework.authenticate.AuthSession
import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.framework.authenticate.Person
import com.melvonix.android.framework.authenticate.ProfileProvider
import com.melvonix.android.framework.authenticate.identity.IdentityDelegate
import com.melvonix.android.framework.authenticate.identity.IdentityType
import com.melvonix.android.framework.harbour.HarbourAuthError
import com.melvonix.android.framework.harbour.HarbourRestClient
import com.melvonix.android.framework.harbour.installation.Installation
import com.melvonix.android.framework.volley.JsonRequestError

import java.util.UUID

import org.json.JSONArray
import org.json.JSONObject

class HarbourIdentitiesController
    : ProfileProvider, IdentityDelegate<HarbourIdentity> {

    companion object {
        /**
         * Set only by shared(); reading it before the first call throws
         * UninitializedPropertyAccessException. Each call replaces it with the latest caller's
         * application context.
         */
        private lateinit var context: Context
        private var singleton: HarbourIdentitiesController? = null

        /**
         * Creates the instance on the first call and returns that same instance afterwards;
         * storing applicationContext keeps the static field from holding the caller's Activity or
         * Service.
         */
        fun shared(context: Context): HarbourIdentitiesController {
            if (singleton == null) {
                singleton = HarbourIdentitiesController()
            }
            Companion.context = context.applicationContext

            return singleton!!
        }
    }

    // Maps a request error to an AuthError: a null error stays null, meaning success. A JSON
    // object response body is wrapped in HarbourAuthError. Any other body, including a null one or
    // one that fails the cast, gives a HarbourAuthError built from an empty JSONObject, so callers
    // still see a failure.
    private fun getAuthErrorFrom(error: JsonRequestError?): AuthError? {
        try {
            val jsonObject = error?.responseObject as JSONObject?
            if (jsonObject != null) {
                return HarbourAuthError(jsonObject)
            }
        } catch (e: ClassCastException) { }

        return if (error != null) HarbourAuthError(JSONObject()) else null
    }

    override fun activateIdentity(identity: HarbourIdentity, activationCode: String, user: AuthUser<*>, listener: IdentityDelegate.CompletionListener) {
        val client = HarbourRestClient.shared(context)

        client.activateIdentity(context,
                identity,
                activationCode,
                object: HarbourRestClient.SimpleRequestListener {
                    override fun onComplete(error: JsonRequestError?) {
                        listener.onComplete(getAuthErrorFrom(error))
                    }
                })
    }

    override fun addIdentity(identity: HarbourIdentity, user: AuthUser<*>, login: Boolean, listener: IdentityDelegate.CompletionListener) {
        val client = HarbourRestClient.shared(context)

        client.addIdentity(context,
                identity,
                user,
                login,
                object: HarbourRestClient.ObjectRequestListener<AuthSession> {
                    // Only the error is forwarded; the AuthSession the client returns is dropped
                    // here, unlike in loginWithIdentity.
                    override fun onComplete(result: AuthSession?, error: JsonRequestError?) {
                        listener.onComplete(getAuthErrorFrom(error))
                    }
                })
    }

    override fun changeChallengeForIdentity(identity: HarbourIdentity, fromChallenge: String, toChallenge: String, invalidateSessions: Boolean, listener: IdentityDelegate.CompletionListener) {
        val client = HarbourRestClient.shared(context)

        client.changeChallenge(context,
                identity,
                fromChallenge,
                toChallenge,
                invalidateSessions,
                object: HarbourRestClient.SimpleRequestListener {
                    override fun onComplete(error: JsonRequestError?) {
                        listener.onComplete(getAuthErrorFrom(error))
                    }
                })
    }

    // Unlinks the profile from the current installation first, then drops the cached copy. apply()
    // updates the in-memory preferences at once and writes to disk in the background.
    override fun clearProfile() {
        val installation = Installation.current(context)

        installation.unlinkProfile(context)

        val sharedPreferences = context.getSharedPreferences("com.melvonix.harbour", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        editor.remove("cachedProfile").apply()
    }

    override fun getCachedProfile(): Person? {
        val sharedPreferences = context.getSharedPreferences("com.melvonix.harbour", Context.MODE_PRIVATE)
        val jsonString = sharedPreferences.getString("cachedProfile", null)

        // Returns null when nothing is cached, e.g. before onUpdateProfile has run or after
        // clearProfile.
        if (jsonString != null) {
            val jsonObject = JSONObject(jsonString)
            // The stored JSON must carry a "uuid" string that UUID.fromString accepts;
            // updateWithJson fills in the remaining fields.
            val profile = HarbourProfile(UUID.fromString(jsonObject.optString("uuid")))

            profile.updateWithJson(jsonObject)

            return profile
        }

        return null
    }

    override fun getSavedIdentities(): MutableList<HarbourIdentity> {
        val sharedPreferences = context.getSharedPreferences("com.melvonix.harbour", Context.MODE_PRIVATE)

        val list = ArrayList<HarbourIdentity>()
        val jsonSerialized = sharedPreferences.getString("identities", null)

        if (jsonSerialized != null) {
            val jsonArray = JSONArray(jsonSerialized)

            // For an empty array the range is 0..-1, so the loop body never runs.
            for (i in 0 .. (jsonArray.length() - 1)) {
                // Skips entries that are not JSON objects or have no "type" key.
                val jsonObject = jsonArray.optJSONObject(i)?.takeIf { it.has("type") && it.optString("type") != null }

                jsonObject?.let {
                    // HarbourIdentity.toJson stores types in lower case, so "email" is upper-cased
                    // to EMAIL for valueOf. A name that matches no IdentityType makes valueOf
                    // throw IllegalArgumentException out of this method.
                    val identity = HarbourIdentity(IdentityType.valueOf(it.optString("type").toUpperCase()))

                    // The current user's profile becomes the fallback owner when the entry has no
                    // user_profile_uuid.
                    identity.updateWithJson(it, AuthUser.current()?.profile as? HarbourProfile)
                    list.add(identity)
                }
            }
        }

        return list
    }

    // Only USERPASS, EMAIL and SOCIAL return true; every other type, PHONE included, is reported
    // unsupported.
    override fun isIdentityTypeSupported(type: IdentityType): Boolean {
        return when (type) {
            IdentityType.USERPASS -> true
            IdentityType.EMAIL -> true
            IdentityType.SOCIAL -> true
            else -> false
        }
    }

    override fun loginWithIdentity(identity: HarbourIdentity, listener: IdentityDelegate.LoginListener) {
        val client = HarbourRestClient.shared(context)

        client.loginWithIdentity(context,
                identity,
                object: HarbourRestClient.ObjectRequestListener<AuthSession> {
                    override fun onComplete(result: AuthSession?, error: JsonRequestError?) {
                        // Passes the session through unchanged, together with the mapped error; a
                        // null error yields a null AuthError.
                        listener.onComplete(result, getAuthErrorFrom(error))
                    }
                })
    }

    // Stores the profile as JSON under "cachedProfile", replacing any earlier copy, so
    // getCachedProfile can rebuild it.
    override fun onUpdateProfile(person: Person) {
        val jsonObject = person.toJson()
        val sharedPreferences = context.getSharedPreferences("com.melvonix.harbour", Context.MODE_PRIVATE)

        sharedPreferences.edit().putString("cachedProfile", jsonObject.toString()).apply()
    }

    override fun resendActivationCode(identity: HarbourIdentity, user: AuthUser<*>, listener: IdentityDelegate.CompletionListener) {
        val client = HarbourRestClient.shared(context)

        client.resendActivationCode(context,
                identity,
                object: HarbourRestClient.SimpleRequestListener {
                    override fun onComplete(error: JsonRequestError?) {
                        listener.onComplete(getAuthErrorFrom(error))
                    }
                })
    }

    override fun resendChallengeForIdentity(identity: HarbourIdentity, listener: IdentityDelegate.CompletionListener) {
        // No-op
    }

    override fun resetChallenge(identifier: String, identityType: IdentityType, listener: IdentityDelegate.CompletionListener) {
        val client = HarbourRestClient.shared(context)

        client.resetChallenge(context,
                identifier,
                identityType,
                object: HarbourRestClient.SimpleRequestListener {
                    override fun onComplete(error: JsonRequestError?) {
                        listener.onComplete(getAuthErrorFrom(error))
                    }
                })
    }

    // Replaces the whole stored list rather than merging, so identities left out of the argument
    // are missing from the next getSavedIdentities. An empty list stores "[]", and entries whose
    // toJson returns null are left out.
    override fun saveIdentities(identities: MutableList<HarbourIdentity>) {
        val jsonArray = JSONArray()

        for (identity in identities) {
            identity.toJson()?.let { jsonArray.put(it) }
        }

        context.getSharedPreferences("com.melvonix.harbour", Context.MODE_PRIVATE)
                .edit()
                .putString("identities", jsonArray.toString())
                .apply()
    }

    override fun updateIdentity(identity: HarbourIdentity, user: AuthUser<*>, listener: IdentityDelegate.CompletionListener) {
        // No-op
    }

    override fun verifyIdentity(identity: HarbourIdentity, challenge: String, user: AuthUser<*>, listener: IdentityDelegate.CompletionListener) {
        // No-op
    }
}
