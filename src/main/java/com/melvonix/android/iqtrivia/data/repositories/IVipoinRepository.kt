/*
 * Declares the repository contract for Vipoin data. Most calls return RxJava Observables that
 * deliver one typed response, while the second getFriendsNetwork overload returns a plain
 * ArrayList directly, so its result needs no subscription.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.CommonResponseErrorAsStringModel
import com.melvonix.android.iqtrivia.data.models.ExchangeRateResponse
import com.melvonix.android.iqtrivia.data.models.Friend
import com.melvonix.android.iqtrivia.data.models.FriendNetworkResponse
import com.melvonix.android.iqtrivia.data.models.FriendType
import com.melvonix.android.iqtrivia.data.models.MissionsResponse
import com.melvonix.android.iqtrivia.data.models.VipoinHistoryResponse
import com.melvonix.android.iqtrivia.data.models.VipoinParentResponse
import com.melvonix.android.iqtrivia.data.models.VipoinSettingResponse

import io.reactivex.Observable

interface IVipoinRepository : IBaseRepository {
    fun getFriendsNetwork(): Observable<FriendNetworkResponse>
    /**
     * Overload taking a nullable FriendType that returns an ArrayList at once rather than an
     * Observable, unlike the overload above it.
     */
    fun getFriendsNetwork(friendType: FriendType?): ArrayList<Friend>
    fun getVipoinHistory(): Observable<VipoinHistoryResponse>
    fun getVipoinSettings(): Observable<VipoinSettingResponse>
    fun getVipoinParent(): Observable<VipoinParentResponse>
    /**
     * The three action calls (link account, exchange points, add referrer) share one reply type,
     * CommonResponseErrorAsStringModel.
     */
    fun linkAccount(facebookId: String): Observable<CommonResponseErrorAsStringModel>
    fun exchangePoint(pointsAmount: Int): Observable<CommonResponseErrorAsStringModel>
    fun addReferrer(referrerName: String): Observable<CommonResponseErrorAsStringModel>
    fun getMissions(): Observable<MissionsResponse>
    fun getExchangeRates(): Observable<ExchangeRateResponse>
}
