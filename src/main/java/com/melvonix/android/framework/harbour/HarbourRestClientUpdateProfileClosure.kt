/*
 * Reports a profile update to an ObjectRequestListener, passing back the same HarbourProfile given
 * at construction in both cases, together with the wrapped error on failure.
 */
package com.melvonix.android.framework.harbour

import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.framework.harbour.identity.HarbourProfile
import com.melvonix.android.framework.volley.JsonRequestError
import com.melvonix.android.framework.volley.RequestBuilder
import com.melvonix.android.framework.volley.RequestError
import org.json.JSONObject

class HarbourRestClientUpdateProfileClosure(private val profile: HarbourProfile, private val listener: HarbourRestClient.ObjectRequestListener<HarbourProfile>) :
    RequestBuilder.OnResponseListener<JSONObject> {

    /**
     * The profile is passed even on failure, so the listener still has the object it tried to
     * save.
     */
    override fun onError(error: RequestError) {
        listener.onComplete(profile, JsonRequestError(error))
    }

    override fun onSuccess(result: JSONObject, fromCache: Boolean) {
        // associate updated profile with auth user
        AuthUser.current()?.associateWith(profile)
        listener.onComplete(profile, null)
    }
}
