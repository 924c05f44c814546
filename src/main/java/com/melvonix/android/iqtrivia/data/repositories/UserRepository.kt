/*
 * Wraps the authentication framework's current user and the app's REST API as RxJava Observables
 * for account work: anonymous sessions, sign-up, email and social login, activation, password
 * changes, logout, and profile lookup and update. Each framework callback runs inside
 * Observable.create and is turned into an emission plus completion, or an error. After auth
 * events, the framework's HarbourProfile, when present, is converted into the in-memory
 * userProfile. That profile's uuid builds the server filter in getUserProfile(saveProfile), so one
 * should already be set by init or a login callback. Fetched profile fields are mirrored into
 * preferences; the plain getters read them back and clearSession wipes them.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.framework.authenticate.AuthError
import com.melvonix.android.framework.authenticate.AuthFramework
import com.melvonix.android.framework.authenticate.AuthSession
import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.framework.authenticate.SessionProvider
import com.melvonix.android.framework.authenticate.identity.IdentityDelegate
import com.melvonix.android.framework.authenticate.identity.IdentityType
import com.melvonix.android.framework.harbour.identity.HarbourIdentity
import com.melvonix.android.framework.harbour.identity.HarbourProfile
import com.melvonix.android.iqtrivia.data.models.CommonResponseModel
import com.melvonix.android.iqtrivia.data.models.Optional
import com.melvonix.android.iqtrivia.data.models.UserProfile
import com.melvonix.android.iqtrivia.data.models.UserProfileRequest
import com.melvonix.android.iqtrivia.data.network.IApiHelper
import com.melvonix.android.iqtrivia.data.network.IQTriviaRestClient
import com.melvonix.android.iqtrivia.data.prefs.IPreferencesHelper
import com.melvonix.android.iqtrivia.di.scopes.ApplicationScope
import com.facebook.login.LoginManager
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.UUID
import javax.inject.Inject

/**
 * One instance per application scope, so userProfile and cachedProfile are shared by every caller
 * that injects this repository.
 */
@ApplicationScope
class UserRepository @Inject constructor(private var apiHelper: IApiHelper, internal var preferencesHelper: IPreferencesHelper, val gson: Gson) : BaseRepository(), IUserRepository {

    /**
     * Assigned empty in init and read by getUserProfileFromCache as the first source that
     * getUserProfileByFilter tries.
     */
    var cachedProfile: ArrayList<UserProfile>
    /**
     * The getter reads AuthUser.current() on every access and never returns the stored value, so
     * callers see whichever user the framework holds after a login or logout.
     */
    override var currentUser: AuthUser<*> = AuthUser.current()
        get() = AuthUser.current()
    /**
     * Profile of the signed-in user, kept only in memory; its uuid drives the server filter in
     * getUserProfile(saveProfile) and the association check in updateProfile.
     */
    private var userProfile: UserProfile? = null

    init {
        // Restores the profile from an existing framework session at construction, so a returning
        // user has it set before any login call; only a HarbourProfile can be converted.
        val profile = AuthUser.current().profile
        if (profile != null && profile is HarbourProfile) {
            setUserProfile(convertHarbourProfile(profile))
        }
        cachedProfile = ArrayList<UserProfile>()
        currentUser = AuthUser.current()
    }

    /*********************************************************************************************************************************
     * Common Methods
     *********************************************************************************************************************************/

    override fun clearRepository() {}

    /*********************************************************************************************************************************
     * Interface Methods
     *********************************************************************************************************************************/

    override fun createAnonymousSession(): Observable<AuthSession> {
        // The profile is refreshed before onNext, so subscribers can read getUserProfile() when
        // the session arrives; if the callback passes neither a session nor an error, nothing is
        // emitted.
        return Observable
                .create {
                    emitter ->
                    AuthFramework.newSession(object : SessionProvider.CompletionListener {
                        override fun onComplete(session: AuthSession?, e: AuthError?) {
                            val profile = AuthUser.current().profile
                            if (profile != null && profile is HarbourProfile) {
                                setUserProfile(convertHarbourProfile(profile))
                            }
                            if (session != null) {
                                emitter.onNext(session)
                                emitter.onComplete()
                            }
                            if (e != null) {
                                // tryOnError drops the error when the subscriber is already
                                // disposed instead of routing it to the global RxJava error
                                // handler; the following onComplete is ignored after an error.
                                emitter.tryOnError(e)
                                emitter.onComplete()
                            }
                        }
                    })
                }
    }

    override fun activateUser(user: HarbourIdentity, activationCode: String): Observable<Boolean> {
        // Emits true once on success or signals the framework error; the final onComplete has no
        // effect after an error has terminated the emitter.
        return Observable.create { emitter ->
            AuthUser.current().activateIdentity(user, activationCode, object : IdentityDelegate.CompletionListener {
                override fun onComplete(e: AuthError?) {
                    if (e == null) {
                        emitter.onNext(true)
                    } else {
                        emitter.tryOnError(e)
                    }
                    emitter.onComplete()
                }
            })
        }
    }

    override fun changePassword(identity: HarbourIdentity, currentPassword: String, newPassword: String): Observable<Boolean> {
        // Observable.create runs the closure again for each subscription, so every subscribe
        // starts a new password change request.
        return Observable.create(UserRepositoryChangePasswordClosure(identity, currentPassword, newPassword))
    }

    override fun createNewUser(email: String, password: String, userProfile: UserProfile): Observable<Boolean> {
        // This runs as soon as createNewUser is called, before anyone subscribes, so the profile
        // is attached even if the Observable is never subscribed.
        AuthUser.current().associateWith(userProfile)
        val harbourIdentity = HarbourIdentity(IdentityType.USERPASS, email, password)
        return Observable
                .create { emitter ->
                    AuthUser.current().addIdentity(harbourIdentity, true, object : IdentityDelegate.CompletionListener {
                        override fun onComplete(e: AuthError?) {
                            if (e != null) {
                                // Detach the profile so a failed registration does not leave it
                                // associated with the current user.
                                AuthUser.current().associateWith(null)
                                emitter.tryOnError(e)
                            } else {
                                val profile = AuthUser.current().profile
                                if (profile != null && profile is HarbourProfile) {
                                    // On success the framework profile now carries the
                                    // registration data, so the in-memory copy is rebuilt from it.
                                    setUserProfile(convertHarbourProfile(profile))
                                }
                                emitter.onNext(true)
                            }
                            emitter.onComplete()
                        }
                    })
                }
    }

    override fun getProfiles(): Observable<ArrayList<UserProfile>> {
        return apiHelper.getUserProfiles(IQTriviaRestClient.BASE_URL + "/data/user_profile_details", buildGetCallParameters())
                .map(UserRepositoryGetProfilesClosure)
    }

    override fun getUserProfile(saveProfile: Boolean): Observable<Optional<UserProfile>> {
        // The filter is built from the in-memory profile at call time; with no profile set, the
        // template yields "(uuid='null')". The relation also requests the linked photo file
        // records.
        val conditionList = arrayOf("(uuid='${getUserProfile()?.uuid}')")
        val relationList = arrayOf("files_by_photo_url")
        val map = buildGetCallParameters(arrayListOf(*conditionList), arrayListOf(*relationList))
        return apiHelper.getUserProfiles(IQTriviaRestClient.BASE_URL + "/data/user_profile_details", map)
                .map(UserRepositoryGetUserProfileClosure)
                .map(object : Function<ArrayList<UserProfile>, Optional<UserProfile>> {
                    override fun apply(list: ArrayList<UserProfile>): Optional<UserProfile> {
                        var retrievedProfile: UserProfile? = null
                        for (profile in list) {
                            // getUserProfile() is read again when the response arrives, so the
                            // match uses whatever profile is in memory at that moment; the first
                            // match wins.
                            if (profile.uuid == getUserProfile()?.uuid) {
                                retrievedProfile = profile
                                break
                            }
                        }

                        if (retrievedProfile != null) {
                            // Mirrors server values into preferences so the simple getters work
                            // without a network call; balance and the link flag are written only
                            // when non-null, so a null keeps the previously stored value.
                            preferencesHelper.setName(retrievedProfile.name)
                            preferencesHelper.setExtraLives(retrievedProfile.extraLives)
                            preferencesHelper.setVipoin(retrievedProfile.vipoin)
                            retrievedProfile.balance?.let { preferencesHelper.setBalance(it.toDouble()) }
                            retrievedProfile.isLinkedToVipoin?.let { preferencesHelper.setIsLinkedToVipoin(it) }
                        }

                        // An empty Optional still emits one item when no match is found, rather
                        // than completing without a value.
                        return Optional(retrievedProfile)
                    }
                })
                .doOnNext(object : Consumer<Optional<UserProfile>> {
                    override fun accept(profile: Optional<UserProfile>) {
                        // With saveProfile false, callers get the server copy without replacing
                        // the in-memory profile.
                        if (saveProfile && profile.value != null) {
                            setUserProfile(profile.value)
                        }

                    }
                })
    }

    override fun getUserProfileByFilter(uuid: UUID?, name: String?): Observable<Optional<UserProfile>> {
        // Each non-null argument adds one condition; for example, passing only a uuid gives the
        // single condition "(uuid='<that uuid>')", and passing both nulls adds none.
        val conditionList = ArrayList<String>()
        if (uuid != null) {
            conditionList.add("(uuid='${uuid}')")
        }
        if (name != null) {
            // Single quotes are doubled so the name cannot end the quoted filter value
            conditionList.add("(name like '${name.replace("'", "''")}')")
        }
        val relationList = arrayOf("files_by_photo_url")
        val map = buildGetCallParameters(conditionList, arrayListOf(*relationList))
        // Cached profiles are used first; the server is queried only when the cache has no match
        val concatenated = Observable.concat(
                getUserProfileFromCache(uuid, name)
                        .filter(UserRepositoryGetUserProfileByFilterUsersFromCacheClosure)
                        .map(UserRepositoryGetUserProfileByFilterUsersFromCacheClosure2),
                apiHelper.getUserSimpleProfile(IQTriviaRestClient.BASE_URL + "/data/user_profile_details", map)
                        .map(UserRepositoryGetUserProfileByFilterUsersFromServerClosure)
                        .flatMapIterable(UserRepositoryGetUserProfileByFilterUsersFromServerClosure2)
                        .map(UserRepositoryGetUserProfileByFilterUsersFromServerClosure3)
                        .filter(UserRepositoryGetUserProfileByFilterUsersFromServerClosure4)
                        .toList()
                        .map(UserRepositoryGetUserProfileByFilterUsersFromServerClosure5)
                        .toObservable())

        // concat subscribes to the server request only after the cache source completes, and
        // firstElement disposes after the first item; so a cache hit skips the request. If both
        // sources emit nothing, the result completes empty.
        val concat = concatenated
                .firstElement()
                .map(UserRepositoryGetUserProfileByFilterClosure3)
                .toObservable()

        return concat
    }

    override fun getUserProfile(): UserProfile? {
        return userProfile
    }

    override fun setUserProfile(userProfile: UserProfile?) {
        // Only memory is updated; nothing here writes the profile to preferences or the framework.
        this.userProfile = userProfile
    }

    override fun updateProfile(userProfile: UserProfile): Observable<CommonResponseModel> {
        // Any profile can be sent, but only one whose uuid matches the in-memory profile is
        // associated with the current framework user after the server responds; the in-memory
        // profile itself is not replaced.
        return apiHelper.updateUserProfile(IQTriviaRestClient.BASE_URL + "/data/user_profiles", UserProfileRequest(userProfile))
                .doOnNext(object : Consumer<CommonResponseModel> {
                    override fun accept(model: CommonResponseModel) {
                        if (userProfile.uuid == getUserProfile()?.uuid) {
                            currentUser.associateWith(userProfile)
                        }
                    }
                })
    }

    /**
     * These getters return whatever getUserProfile(saveProfile) last stored in preferences, or the
     * values left after clearSession.
     */
    override fun getName(): String? {
        return preferencesHelper.getName()
    }

    override fun getExtraLives(): Int? {
        return preferencesHelper.getExtraLives()
    }

    override fun getWeeklyPosition(): Int? {
        return preferencesHelper.getWeeklyPosition()
    }

    override fun getVipoin(): Int? {
        return preferencesHelper.getVipoin()
    }

    override fun getBalance(): Double? {
        return preferencesHelper.getBalance()
    }

    override val isLinkedToVipoin: Boolean get() {
        return preferencesHelper.isLinkedToVipoin()
    }

    override val vipoinParentName: String? get() {
        return preferencesHelper.getVipoinParent()
    }

    override fun loginWithEmail(email: String, password: String): Observable<AuthSession> {
        return handleLoginResponse(HarbourIdentity(IdentityType.USERPASS, email, password))
    }

    override fun loginWithFacebook(userId: String, accessToken: String): Observable<AuthSession> {
        // Social login passes the platform user id and access token as the identity's two values,
        // with the provider set to "facebook.com".
        return handleLoginResponse(HarbourIdentity(IdentityType.SOCIAL, userId, accessToken).apply { provider = "facebook.com" })
    }

    override fun logoutUser(): Observable<Boolean> {
        // clearSession runs right away rather than after the framework logout completes, and the
        // returned Observable emits true regardless of the logout outcome.
        AuthUser.current().logout(UserRepositoryLogoutUserClosure)
        clearSession()

        return Observable.just(true)
    }

    override fun resentActivationCode(identity: HarbourIdentity): Observable<Boolean> {
        return Observable.create(UserRepositoryResentActivationCodeClosure(identity))
    }

    override fun resetPassword(userId: String, identityType: IdentityType): Observable<Boolean> {
        return Observable.create(UserRepositoryResetPasswordClosure(userId, identityType))
    }

    /**
     * The in-memory profile and the stored values are cleared so the next user does not inherit
     * them. The Vipoin link flag is reset to false rather than null, and the Facebook SDK session
     * is also logged out.
     */
    private fun clearSession() {
        setUserProfile(null)
        preferencesHelper.setVipoinParent(null)
        preferencesHelper.setVipoin(null)
        preferencesHelper.setIsLinkedToVipoin(false)
        preferencesHelper.setName(null)
        preferencesHelper.setBalance(null)
        preferencesHelper.setExtraLives(null)
        preferencesHelper.setWeeklyPosition(null)
        preferencesHelper.setShippingAddress(null)
        LoginManager.getInstance().logOut()
    }

    private fun getUserProfileFromCache(uuid: UUID?, name: String?): Observable<Optional<UserProfile>> {
        // fromArray with a single list emits that whole list as one item, so the closure maps it
        // to one Optional.
        return Observable.fromArray(cachedProfile)
                .map(UserRepositoryGetUserProfileFromCacheClosure(uuid, name))
    }

    private fun convertHarbourProfile(harbourProfile: HarbourProfile): UserProfile {
        // Round-trips through JSON, so only fields whose JSON names match UserProfile's Gson
        // mapping are carried over; others are left at their defaults.
        return gson.fromJson(harbourProfile.toJson().toString(), UserProfile::class.java)
    }

    private fun handleLoginResponse(identity: HarbourIdentity): Observable<AuthSession> {
        return Observable
                .create<AuthSession> { emitter ->
                    AuthUser.current().loginWithIdentity(identity, object : IdentityDelegate.LoginListener {
                        override fun onComplete(session: AuthSession?, e: AuthError?) {
                            val profile = AuthUser.current().profile
                            if (profile != null && profile is HarbourProfile) {
                                setUserProfile(convertHarbourProfile(profile))
                            }

                            // A null error with a null session becomes a generic "Login Error", so
                            // the stream still ends with an error when the framework reports
                            // neither.
                            if (e == null && session != null) {
                                emitter.onNext(session)
                            } else {
                                emitter.tryOnError(e ?: Exception("Login Error"))
                            }

                            emitter.onComplete()
                        }
                    })
                }
    }
}
