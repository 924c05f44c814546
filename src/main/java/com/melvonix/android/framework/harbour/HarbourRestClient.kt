package com.melvonix.android.framework.harbour

import android.content.Context

import com.melvonix.android.framework.authenticate.AuthSession
import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.framework.authenticate.identity.IdentityType
import com.melvonix.android.framework.harbour.identity.HarbourIdentity
import com.melvonix.android.framework.harbour.identity.HarbourProfile
import com.melvonix.android.framework.harbour.installation.Installation
import com.melvonix.android.framework.harbour.installation.Subscription
import com.melvonix.android.framework.harbour.settings.RemoteSetting
import com.melvonix.android.framework.volley.JsonRequestError
import com.melvonix.android.framework.volley.JsonRestClient
import com.melvonix.android.framework.volley.RequestBuilder
import com.melvonix.android.framework.volley.RequestError

import java.util.UUID

import org.json.JSONException
import org.json.JSONObject

open class HarbourRestClient protected constructor(context: Context) : JsonRestClient(context) {

    // region Listener
    interface ObjectRequestListener<T>  {
        fun onComplete(result: T?, error: JsonRequestError?)
    }

    interface ListRequestListener<T>  {
        fun onComplete(list: ArrayList<T>, error: JsonRequestError?)
    }

    interface SimpleRequestListener {
        fun onComplete(error: JsonRequestError?)
    }
    // endregion

    /**
     * The initializer
     */
    init {
        this.addHeader("X-Application-Key", Harbour.applicationKey)
        this.addHeader("X-Harbour-Application-Key", Harbour.applicationKey)
    }

    // region Internal Helpers
    override fun getBaseUrl(): String {
        return Harbour.baseUrl
    }

    /**
     * Sets up the Authorization header to be used when
     * making requests with the current user's access token.
     *
     * @param builder RequestBuilder
     */
    override fun prepareRequest(builder: RequestBuilder) {
        super.prepareRequest(builder)

        if(AuthUser.current().session != null) {
            addHeader("Authorization", "Bearer " + AuthUser.current().session.token)
        } else {
            removeHeader("Authorization")
        }
    }

    /**
     * Usually an Authentication request will contain a '`session_token`'
     * JSON node in the response object. This will set up the AuthUser with a
     * session and assign the "Authorization" header to be used later.
     */
    private fun handleSessionResponse(responseJson: JSONObject) {
        val sessionToken = responseJson.optString("session_token")
        val profileJson = responseJson.optJSONObject("profile")

        // let's assume that this is a successful authentication response
        // if there's at least an access token as part of the response
        if(!sessionToken.isNullOrEmpty()) {
            val sessionUuid = UUID.randomUUID().toString()
            val session = AuthSession(sessionUuid, sessionToken)
            AuthUser.becomeUser(session)
            addHeader("Authorization", "Bearer " + sessionToken)
        }

        // update the profile if it's part of this response. a 'profile' is an object
        // that can be tied to a single specific identity. A 'profile' and their
        // 'identities' does NOT represent that same thing so we clean things up
        // by updating both respectively
        if(profileJson != null) {
            val uuid = UUID.fromString(profileJson.optString("uuid"))
            val profile = HarbourProfile(uuid)
            profile.updateWithJson(profileJson)
            AuthUser.current().associateWith(profile)
        }

        // update the list of known identities if included in the JSON response
        if(responseJson.has("identities")) {
            val identityJsonArray = responseJson.optJSONArray("identities")
            if(identityJsonArray != null) {
                val identities = ArrayList<HarbourIdentity>()
                val identityJsonArrayLength = identityJsonArray.length()
                for(i in 0 until identityJsonArrayLength) {
                    val identityJson = identityJsonArray.optJSONObject(i)
                    val identityTypeValue = identityJson.optString("type").toUpperCase()
                    val type = IdentityType.valueOf(identityTypeValue)
                    val identity = HarbourIdentity(type)
                    identity.updateWithJson(identityJson, AuthUser.current().profile as? HarbourProfile)
                    identities.add(identity)
                }
                AuthUser.current().setIdentities(identities)
            }
        }
        // update the identity if included in the JSON response
        else if(responseJson.has("identity")) {
            val identityJson = responseJson.optJSONObject("identity")
            if(identityJson != null) {
                val identityTypeValue = identityJson.optString("type").toUpperCase()
                val type = IdentityType.valueOf(identityTypeValue)
                val identity = HarbourIdentity(type)
                identity.updateWithJson(identityJson, AuthUser.current().profile as? HarbourProfile)

                var identities = ArrayList<HarbourIdentity>()
                val filtered = (AuthUser.current()?.existingIdentities as? ArrayList<*>)?.filter { (it as HarbourIdentity).uuid != identity.uuid }
                if(filtered != null) {
                    identities.addAll(filtered as List<HarbourIdentity>)
                }
                identities.add(identity)

                AuthUser.current().setIdentities(identities)
            }
        }
    }
    // endregion

    // region AuthUser
    fun createAnonymousSession(context: Context, listener: ObjectRequestListener<AuthSession>) {
        post(context, "identity/session/anonymous")
            .setResponseListener(object : RequestBuilder.OnResponseListener<JSONObject> {
                override fun onError(error: RequestError) {
                    listener.onComplete(null, JsonRequestError(error))
                }

                override fun onSuccess(result: JSONObject, fromCache: Boolean) {
                    handleSessionResponse(result)
                    listener.onComplete(AuthUser.current().session, null)
                }
            })
            // make sure this is dispatched!
            .dispatchIn(requestQueue)
    }

    fun logout(context: Context, listener: SimpleRequestListener) {
        delete(context, "identity/session")
            .setResponseListener(HarbourRestClientLogoutClosure(listener))
            // make sure this is dispatched!
            .dispatchIn(requestQueue)
    }

    /**
     * Removes the user profile link from the given [Installation]
     */
    fun unlinkUserFromInstallation(context:Context, installation: Installation, listener: SimpleRequestListener?) {
        delete(context, "installations/" + installation.uuid.toString().toLowerCase() + "/user_profile_uuid")
            .setResponseListener(HarbourRestClientUnlinkUserFromInstallationClosure(listener))
            .dispatchIn(requestQueue)
    }

    /**
     * Authenticate the current user with provided login and password
     */
    fun loginWithIdentity(context: Context, identity: HarbourIdentity, listener: ObjectRequestListener<AuthSession>) {
        val path = if(identity.identityType == IdentityType.SOCIAL) "identity/session/social" else "identity/session"

        post(context, path)
            .putBody("identifier", identity.identifier)
            .putBody("challenge", identity.challenge)
            .putBody("type", identity.identityType.name.toLowerCase())
            .putBody("provider", identity.provider)
            .setResponseListener(object : RequestBuilder.OnResponseListener<JSONObject> {
                override fun onError(error: RequestError) {
                    val jsonError = JsonRequestError(error)
                    val responseJson = jsonError.responseObject as? JSONObject
                    if(responseJson != null) {
                        handleSessionResponse(responseJson.optJSONObject("error") ?: responseJson)
                    }

                    listener.onComplete(null, jsonError)
                }

                override fun onSuccess(result: JSONObject, fromCache: Boolean) {
                    handleSessionResponse(result)
                    listener.onComplete(AuthUser.current().session, null)
                }
            })
            // make sure this is dispatched!
            .dispatchIn(requestQueue)
    }

    /**
     * Create a new [HarbourIdentity] with associated [AuthUser.getProfile]
     * and optionally [login] the [AuthUser] immediately after creation.
     */
    @Throws(JSONException::class)
    fun addIdentity(context: Context, identity: HarbourIdentity, user: AuthUser<*>, login: Boolean, listener: ObjectRequestListener<AuthSession>) {
        val payload = (user.profile?.toJson()?: JSONObject())
            .put("uuid", identity.uuid.toString().toLowerCase())
            .put("identifier", identity.identifier)
            .put("type", identity.identityType.name.toLowerCase())
            .put("challenge", identity.challenge)

        // check if there's an existing identity that needs to be associated to identity
        (user.profile as? HarbourProfile)?.let {
            payload.put("user_profile_uuid", it.uuid.toString().toLowerCase())
        }

        val request = post(context,  "identity")
            // make user as raw json body hash data as the body
            .setBody(payload)
            .setResponseListener(object : RequestBuilder.OnResponseListener<JSONObject> {
                override fun onError(error: RequestError) {
                    val jsonError = JsonRequestError(error)
                    val responseJson = jsonError.responseObject as? JSONObject
                    if(responseJson != null) {
                        handleSessionResponse(responseJson.optJSONObject("error") ?: responseJson)
                    }

                    listener.onComplete(null, jsonError)
                }

                override fun onSuccess(result: JSONObject, fromCache: Boolean) {
                    handleSessionResponse(result)
                    listener.onComplete(AuthUser.current().session, null)
                }
            })

        if(login) request.putUrlParameter("login", "true")
        request.dispatchIn(requestQueue)
    }

    fun activateIdentity(context: Context, identity: HarbourIdentity, activationCode: String, listener: SimpleRequestListener) {
        post(context, "identity/activate")
            .putBody("type", identity.identityType.name.toLowerCase())
            .putBody("identifier", identity.identifier)
            .putBody("activation_code", activationCode)
            .setResponseListener(HarbourRestClientActivateIdentityClosure(listener))
            // make sure this is dispatched!
            .dispatchIn(requestQueue)
    }

    fun resendActivationCode(context: Context, identity: HarbourIdentity, listener: SimpleRequestListener) {
        post(context, "identity/" + identity.uuid.toString() + "/activate/resend")
            .putBody("type", identity.identityType.name.toLowerCase())
            .putBody("identifier", identity.identifier)
            .setResponseListener(HarbourRestClientResendActivationCodeClosure(listener))
            // make sure this is dispatched!
            .dispatchIn(requestQueue)
    }

    fun changeChallenge(context: Context, identity: HarbourIdentity, fromChallenge: String, toChallenge: String, invalidateSessions: Boolean, listener: SimpleRequestListener) {
        post(context, "identity/" + identity.uuid.toString() + "/challenge")
            .putUrlParameter("invalidate_sessions", invalidateSessions.toString())
            .putBody("old_challenge", fromChallenge)
            .putBody("challenge", toChallenge)
            .setResponseListener(HarbourRestClientChangeChallengeClosure(listener))
            // make sure this is dispatched!
            .dispatchIn(requestQueue)
    }

    fun resetChallenge(context: Context, identifier: String, type: IdentityType, listener: SimpleRequestListener) {
        post(context, "identity/reset")
            .putBody("identifier", identifier)
            .putBody("type", type.name.toLowerCase())
            .setResponseListener(HarbourRestClientResetChallengeClosure(listener))
            // make sure this is dispatched!
            .dispatchIn(requestQueue)
    }
    // endregion

    // region User Profile
    fun updateProfile(context: Context, harbourProfile: HarbourProfile, listener: ObjectRequestListener<HarbourProfile>) {
        put(context, "data/user_profiles/" + harbourProfile.uuid.toString().toLowerCase())
            // make user as raw json body hash data as the body
            .setBody(harbourProfile.toJson())
            .setResponseListener(HarbourRestClientUpdateProfileClosure(harbourProfile, listener))
            // make sure this is dispatched!
            .dispatchIn(requestQueue)
    }

    fun fetchProfile(context: Context, listener: ObjectRequestListener<HarbourProfile>) {
        get(context, "profiles/me")
            .setResponseListener(HarbourRestClientFetchProfileClosure(listener))
            // make sure this is dispatched!
            .dispatchIn(requestQueue)
    }
    // endregion

    // region Installation
    fun createInstallation(context: Context, installation: Installation, listener: SimpleRequestListener?) {
        post(context, "installations")
            // make user as raw json body hash data as the body
            .setBody(installation.toJson())
            .setResponseListener(HarbourRestClientCreateInstallationClosure(listener))
            // make sure this is dispatched!
            .dispatchIn(requestQueue)
    }

    fun updateInstallation(context: Context, installation: Installation, listener: SimpleRequestListener?) {
        put(context, "installations/" + installation.uuid.toString().toLowerCase())
            // make user as raw json body hash data as the body
            .setBody(installation.toJson())
            .setResponseListener(HarbourRestClientUpdateInstallationClosure(listener))
            // make sure this is dispatched!
            .dispatchIn(requestQueue)
    }
    // endregion

    // region Subscription
    fun createSubscription(context: Context, subscription: Subscription, forInstallation: Installation, listener: SimpleRequestListener?) {
        post(context, "installations/" + forInstallation.uuid.toString().toLowerCase() + "/subscribe")
            // make user as raw json body hash data as the body
            .setBody(subscription.toJson())
            .setResponseListener(HarbourRestClientCreateSubscriptionClosure(listener))
            // make sure this is dispatched!
            .dispatchIn(requestQueue)
    }

    fun fetchSubscriptionsForInstallation(context: Context, installation: Installation, listener: ListRequestListener<Subscription>?) {
        get(context, "data/installation_subscriptions")
            .putUrlParameter("filter", "((installation_uuid=" + installation.uuid.toString().toLowerCase() + ") AND (deleted_at IS NULL))")
            .setResponseListener(HarbourRestClientFetchSubscriptionsForInstallationClosure(listener))
            // make sure this is dispatched!
            .dispatchIn(requestQueue)
    }
    // endregion

    // region Settings
    fun refreshSettings(context: Context, appIdentifier: String?, listener: ListRequestListener<RemoteSetting>?) {
        get(context, "settings/Android/" + (appIdentifier?: ""))
            .setCachePolicy(RequestBuilder.CachePolicy.CACHE_THEN_NETWORK)
            .setResponseListener(HarbourRestClientRefreshSettingsClosure(listener))
            // make sure this is dispatched!
            .dispatchIn(requestQueue)
    }
    // endregion

    // region Singleton
    companion object {
        private var singleton: HarbourRestClient? = null
        fun shared(context: Context): HarbourRestClient {
            if(singleton == null) {
                singleton = HarbourRestClient(context)
            }
            return singleton!!
        }
    }
    // endregion

}
