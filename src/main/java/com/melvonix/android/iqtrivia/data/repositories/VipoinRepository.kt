/*
 * Wraps the Vipoin and shopping-settings endpoints of IApiHelper, building each URL from BASE_URL
 * and returning Observables that, except for settings, deliver on the Android main thread. Some
 * calls leave side effects in shared state as results pass through. The friend network response
 * fills an in-memory friend list that the synchronous getFriendsNetwork overload then reads. The
 * parent lookup is saved in IPreferencesHelper so later lookups skip the network, and a successful
 * account link sets a linked flag there. The cached friend list stays empty until the Observable
 * version has been subscribed and has emitted a successful response.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.AddReferrerRequest
import com.melvonix.android.iqtrivia.data.models.CommonResponseErrorAsStringModel
import com.melvonix.android.iqtrivia.data.models.ExchangePointsRequest
import com.melvonix.android.iqtrivia.data.models.ExchangeRateResponse
import com.melvonix.android.iqtrivia.data.models.Friend
import com.melvonix.android.iqtrivia.data.models.FriendNetworkResponse
import com.melvonix.android.iqtrivia.data.models.FriendType
import com.melvonix.android.iqtrivia.data.models.LinkAccountRequest
import com.melvonix.android.iqtrivia.data.models.MissionsResponse
import com.melvonix.android.iqtrivia.data.models.VipoinHistoryResponse
import com.melvonix.android.iqtrivia.data.models.VipoinParent
import com.melvonix.android.iqtrivia.data.models.VipoinParentResponse
import com.melvonix.android.iqtrivia.data.models.VipoinSettingResponse
import com.melvonix.android.iqtrivia.data.network.IApiHelper
import com.melvonix.android.iqtrivia.data.network.IQTriviaRestClient.Companion.BASE_URL
import com.melvonix.android.iqtrivia.data.prefs.IPreferencesHelper
import com.melvonix.android.iqtrivia.di.scopes.ApplicationScope

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

@ApplicationScope
class VipoinRepository @Inject constructor(
    var apiHelper: IApiHelper,
    var preferencesHelper: IPreferencesHelper,
    var userRepository: UserRepository
) : BaseRepository(), IVipoinRepository {

    /**
     * Filled only by the Observable getFriendsNetwork on success, with children first and then
     * grandchildren, each tagged with its FriendType.
     */
    private var cachedFriends: ArrayList<Friend> = ArrayList()

    override fun clearRepository() {
        // Do nothing.
    }

    /**
     * After the referrer call emits, getVipoinParent is subscribed with empty handlers so a newly
     * set parent is fetched and saved to preferences. If a parent is already stored, that call
     * answers from preferences and no request is made.
     */
    override fun addReferrer(referrerName: String): Observable<CommonResponseErrorAsStringModel> {
        return apiHelper
            .addReferrer("$BASE_URL/api/vipoin/add-referrer", AddReferrerRequest(referrerName))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { getVipoinParent().subscribe({}, {}) }
    }

    override fun exchangePoint(pointsAmount: Int): Observable<CommonResponseErrorAsStringModel> {
        return apiHelper
            .exchangePoint(
                "$BASE_URL/api/vipoin/convert-to-money",
                ExchangePointsRequest(pointsAmount)
            )
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getExchangeRates(): Observable<ExchangeRateResponse> {
        return apiHelper
            .getExchangeRate(
                "$BASE_URL/api/shopping/settings?type=EXCHANGE",
                buildGetCallParameters()
            )
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getFriendsNetwork(): Observable<FriendNetworkResponse> {
        return apiHelper.getFriendsNetwork(
            "$BASE_URL/api/vipoin/friend-network",
            buildGetCallParameters()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response ->
                if (response.success) {
                    // A successful response is expected to carry data; if data is null here, !!
                    // throws inside doOnNext and RxJava routes the error to the subscriber.
                    val friendsNetwork = response.data!!
                    cachedFriends.apply {
                        // The cache is replaced, not merged, so friends missing from the newest
                        // response disappear; for example, 2 children and 3 grandchildren give a
                        // five-item list with the children first.
                        clear()
                        friendsNetwork.children.forEach {
                            add(
                                Friend(
                                    it,
                                    FriendType.CHILDREN
                                )
                            )
                        }

                        friendsNetwork.grandChildren.forEach {
                            add(
                                Friend(
                                    it,
                                    FriendType.GRAND_CHILDREN
                                )
                            )
                        }
                    }
                }
            }
    }

    override fun getFriendsNetwork(friendType: FriendType?): ArrayList<Friend> {
        if (friendType != null) {
            // Filtering builds a new list, so changes a caller makes to it leave the cache
            // untouched.
            return cachedFriends.filter { friendType == it.type } as ArrayList<Friend>
        }
        // With a null type the cache list itself is returned, so a caller that modifies it
        // modifies the cache.
        return cachedFriends
    }

    override fun getMissions(): Observable<MissionsResponse> {
        return apiHelper
            .getMissions("$BASE_URL/api/shopping/settings?type=MISSION", buildGetCallParameters())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getVipoinHistory(): Observable<VipoinHistoryResponse> {
        // If no user profile is loaded, the null uuid is interpolated into the path as the text
        // null.
        return apiHelper
            .getVipoinHistory(
                "$BASE_URL/api/vipoin/history/${userRepository.getUserProfile()?.uuid}",
                buildGetCallParameters()
            )
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getVipoinParent(): Observable<VipoinParentResponse> {
        // A stored parent short-circuits the request, and a success response is built locally from
        // the preferences value.
        return if (preferencesHelper.hasVipoinParent()) {
            Observable.just(
                VipoinParentResponse(
                    true,
                    null,
                    null,
                    VipoinParent("1", preferencesHelper.getVipoinParent())
                )
            )
        } else {
            apiHelper
                .getVipoinParent("$BASE_URL/api/vipoin", buildGetCallParameters())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { response ->
                    if (response.success) {
                        // Only successful responses are saved; a null data or parent is passed to
                        // setVipoinParent as null.
                        preferencesHelper.setVipoinParent(response.data?.parent)
                    }
                }
        }
    }

    override fun getVipoinSettings(): Observable<VipoinSettingResponse> {
        // There is no observeOn here, so subscribers receive results on whatever thread the api
        // helper emits on.
        return apiHelper
            .getVipoinSettings("$BASE_URL/api/vipoin/settings", buildGetCallParameters())
    }

    override fun linkAccount(facebookId: String): Observable<CommonResponseErrorAsStringModel> {
        return apiHelper
            .linkAccount("$BASE_URL/api/vipoin/link-account", LinkAccountRequest(facebookId))
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // A null or false success leaves the flag untouched, and the flag is only ever
                // set, never cleared here; the response passes through unchanged.
                if (it.success == true) {
                    preferencesHelper.setIsLinkedToVipoin(true)
                }
                it
            }
    }
}
