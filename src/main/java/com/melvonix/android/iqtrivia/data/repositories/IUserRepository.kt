/*
 * User and authentication contract: holds the current AuthUser, keeps and fetches the user
 * profile, and covers sign-up, activation, email or Facebook login, anonymous sessions, logout and
 * password changes. Profile getters such as getName and getBalance return nullable values
 * synchronously. Remote actions return Observables of Boolean, AuthSession, Optional profiles or
 * response models.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.framework.authenticate.AuthSession
import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.framework.authenticate.identity.IdentityType
import com.melvonix.android.framework.harbour.identity.HarbourIdentity
import com.melvonix.android.iqtrivia.data.models.CommonResponseModel
import com.melvonix.android.iqtrivia.data.models.Optional
import com.melvonix.android.iqtrivia.data.models.UserProfile

import io.reactivex.Observable

import java.util.UUID

interface IUserRepository : IBaseRepository {

    var currentUser: AuthUser<*>

    fun getUserProfile(): UserProfile?

    fun setUserProfile(userProfile: UserProfile?)

    fun getName(): String?

    fun getBalance(): Double?

    fun getExtraLives(): Int?

    fun getProfiles(): Observable<ArrayList<UserProfile>>

    /**
     * A call to getUserProfile() with no arguments resolves to the synchronous overload above, so
     * this one is reached only by passing refreshProfile explicitly.
     */
    fun getUserProfile(refreshProfile: Boolean = false): Observable<Optional<UserProfile>>

    /**
     * Both filters default to null, so callers pass uuid, name or both as named arguments.
     */
    fun getUserProfileByFilter(uuid: UUID? = null, name : String? = null): Observable<Optional<UserProfile>>

    fun updateProfile(userProfile: UserProfile): Observable<CommonResponseModel>

    val isLinkedToVipoin: Boolean

    val vipoinParentName: String?

    fun getVipoin() : Int?

    fun getWeeklyPosition() : Int?

    fun activateUser(user: HarbourIdentity, activationCode: String): Observable<Boolean>

    fun resentActivationCode(identity: HarbourIdentity) : Observable<Boolean>

    fun createNewUser(email: String, password: String, userProfile: UserProfile): Observable<Boolean>

    fun loginWithEmail(email: String, password: String): Observable<AuthSession>

    fun loginWithFacebook(userId: String, accessToken: String): Observable<AuthSession>

    fun logoutUser(): Observable<Boolean>

    fun createAnonymousSession() : Observable<AuthSession>

    fun resetPassword(userId: String, identityType: IdentityType = IdentityType.USERPASS): Observable<Boolean>

    fun changePassword(identity: HarbourIdentity, currentPassword: String, newPassword: String): Observable<Boolean>
}
