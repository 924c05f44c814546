/*
 * Builds a HarbourProfile from a fetched profile response and hands it to the listener, or a null
 * profile with the wrapped error on failure. On success it first rebuilds the current AuthUser's
 * identities from the response's identities array, then fills the profile's own fields, and only
 * then reports completion.
 */
package com.melvonix.android.framework.harbour

import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.framework.authenticate.identity.IdentityType
import com.melvonix.android.framework.harbour.identity.HarbourIdentity
import com.melvonix.android.framework.harbour.identity.HarbourProfile
import com.melvonix.android.framework.volley.JsonRequestError
import com.melvonix.android.framework.volley.RequestBuilder
import com.melvonix.android.framework.volley.RequestError
import java.util.UUID
import org.json.JSONObject

class HarbourRestClientFetchProfileClosure(private val listener: HarbourRestClient.ObjectRequestListener<HarbourProfile>) : RequestBuilder.OnResponseListener<JSONObject> {

    override fun onError(error: RequestError) {
        listener.onComplete(null, JsonRequestError(error))
    }

    override fun onSuccess(result: JSONObject, fromCache: Boolean) {
        // create harbour profile object
        val profile = HarbourProfile(UUID.fromString(result.optString("uuid")))

        // extract identities json from result and assemble harbour identity objects in auth user
        result.optJSONArray("identities")?.let { identitiesArray ->
            val identities = mutableListOf<HarbourIdentity>()
            (0 until identitiesArray.length()).forEach { index ->
                val identityJson = identitiesArray.optJSONObject(index)
                // The type text is upper-cased before the IdentityType.valueOf lookup, so a type
                // with no matching constant throws IllegalArgumentException out of onSuccess and
                // the listener is never called.
                val identity = HarbourIdentity(identityJson.optString("type").toUpperCase().let(IdentityType::valueOf))
                // Each identity is tied to the profile already held by the current AuthUser when
                // that is a HarbourProfile, otherwise to the new profile built above.
                identity.updateWithJson(identityJson, AuthUser.current().profile as? HarbourProfile ?: profile)
                identities.add(identity)
            }
            // setIdentities is called only when the response has an identities array; without one,
            // it is not called.
            AuthUser.current().setIdentities(identities)
        }

        profile.updateWithJson(result)
        // The profile is reported after both identities and profile fields have been applied.
        listener.onComplete(profile, null)
    }
}
