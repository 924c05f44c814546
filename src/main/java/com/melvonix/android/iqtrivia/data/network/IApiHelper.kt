/*
 * Declares the app's HTTP API for Retrofit, with every call returning an RxJava Observable of a
 * parsed model. No endpoint names a path in its annotation. Each takes its full or relative
 * address through @Url, so the caller picks the target per call, and a relative value resolves
 * against the Retrofit instance's base URL. Reads mostly pass filters as a string map turned into
 * query parameters, while writes send one request object as the body. Factory.create turns a
 * configured Retrofit into the implementation, so that Retrofit must carry an RxJava 2 call
 * adapter and converters for these model types.
 */
package com.melvonix.android.iqtrivia.data.network

import com.melvonix.android.iqtrivia.data.models.ActivateGameSessionResponse
import com.melvonix.android.iqtrivia.data.models.AddReferrerRequest
import com.melvonix.android.iqtrivia.data.models.AddressRequest
import com.melvonix.android.iqtrivia.data.models.AddressesResponse
import com.melvonix.android.iqtrivia.data.models.AvatarResponse
import com.melvonix.android.iqtrivia.data.models.BaseUrlResponse
import com.melvonix.android.iqtrivia.data.models.CartsResponse
import com.melvonix.android.iqtrivia.data.models.CheckoutRequest
import com.melvonix.android.iqtrivia.data.models.CheckoutResponse
import com.melvonix.android.iqtrivia.data.models.CommentRequest
import com.melvonix.android.iqtrivia.data.models.CommonResponseErrorAsStringModel
import com.melvonix.android.iqtrivia.data.models.CommonResponseModel
import com.melvonix.android.iqtrivia.data.models.CompanyInfoResponse
import com.melvonix.android.iqtrivia.data.models.CreateAddressResponse
import com.melvonix.android.iqtrivia.data.models.CreatePaymentRequest
import com.melvonix.android.iqtrivia.data.models.CreatePaymentResponse
import com.melvonix.android.iqtrivia.data.models.ExchangePointsRequest
import com.melvonix.android.iqtrivia.data.models.ExchangeRateResponse
import com.melvonix.android.iqtrivia.data.models.FriendNetworkResponse
import com.melvonix.android.iqtrivia.data.models.GameResponse
import com.melvonix.android.iqtrivia.data.models.GameSessionRequest
import com.melvonix.android.iqtrivia.data.models.GameSessionResponse
import com.melvonix.android.iqtrivia.data.models.LeaderboardPlayerResponse
import com.melvonix.android.iqtrivia.data.models.LinkAccountRequest
import com.melvonix.android.iqtrivia.data.models.MissionsResponse
import com.melvonix.android.iqtrivia.data.models.OrdersResponse
import com.melvonix.android.iqtrivia.data.models.ProductAdditionalInfoRequest
import com.melvonix.android.iqtrivia.data.models.ProductsResponse
import com.melvonix.android.iqtrivia.data.models.QuestionResponseRequest
import com.melvonix.android.iqtrivia.data.models.Transaction
import com.melvonix.android.iqtrivia.data.models.TransactionResponse
import com.melvonix.android.iqtrivia.data.models.TutorialVideo
import com.melvonix.android.iqtrivia.data.models.UpdateCartRequest
import com.melvonix.android.iqtrivia.data.models.UpdateCartResponse
import com.melvonix.android.iqtrivia.data.models.UserProfileRequest
import com.melvonix.android.iqtrivia.data.models.UserProfileResponse
import com.melvonix.android.iqtrivia.data.models.VipoinHistoryResponse
import com.melvonix.android.iqtrivia.data.models.VipoinParentResponse
import com.melvonix.android.iqtrivia.data.models.VipoinSettingResponse
import com.melvonix.android.iqtrivia.data.models.VodVideosResponse

import io.reactivex.Observable

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface IApiHelper {

    /**
     * Named companion, so callers write IApiHelper.create(retrofit) or
     * IApiHelper.Factory.create(retrofit).
     */
    companion object Factory {
        fun create(
            retrofit: Retrofit
        ): IApiHelper {
            // Retrofit checks a method's annotations when that method is first called, not here.
            // With the RxJava 2 adapter, each returned Observable sends its request only when
            // subscribed.
            return retrofit.create(IApiHelper::class.java)
        }

        /**
         * Being const on the companion, it is read as IApiHelper.NETWORK_CALL_TIMEOUT without an
         * instance and is inlined at compile time.
         */
        const val NETWORK_CALL_TIMEOUT = 30
    }

    @GET
    fun getVipoinSettings(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
    ): Observable<VipoinSettingResponse>

    /**
     * Retrofit's configured converter serializes the Transaction into the POST body, and the reply
     * parses as CommonResponseModel.
     */
    @POST
    fun createTransaction(
        @Url baseUrl: String,
        @Body transaction: Transaction
    ): Observable<CommonResponseModel>

    @GET
    fun getTransactions(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
    ): Observable<TransactionResponse>

    /**
     * This call and the other writes typed CommonResponseErrorAsStringModel parse replies through
     * that model instead of CommonResponseModel, so switching the type changes how the reply body
     * is read.
     */
    @POST
    fun addReferrer(
            @Url baseUrl: String,
            @Body addReferrerRequest: AddReferrerRequest
    ): Observable<CommonResponseErrorAsStringModel>

    /**
     * The weekly and all-time leaderboards share the LeaderboardPlayerResponse shape, and only the
     * URL and options passed in tell them apart.
     */
    @GET
    fun getWeeklyLeaderboard(
            @Url baseUrl: String,
            @QueryMap options: Map<String, String>
    ): Observable<LeaderboardPlayerResponse>


    @GET
    fun getAllTimeLeaderboard(
            @Url baseUrl: String,
            @QueryMap options: Map<String, String>
    ): Observable<LeaderboardPlayerResponse>

    /**
     * The one query parameter is fixed as userProfileUuid. The reply is typed as org.json's
     * JSONObject, so the converter in use must be able to produce that type.
     */
    @GET
    fun getWalletBalance(
        @Url baseUrl: String,
        @Query("userProfileUuid") profileUuid: String
    ): Observable<JSONObject>

    @GET
    fun getExchangeRate(
            @Url baseUrl: String,
            @QueryMap options: Map<String, String>
    ): Observable<ExchangeRateResponse>

    /**
     * The ExchangePointsRequest goes as the POST body, and the parameter name amount has no effect
     * on the request.
     */
    @POST
    fun exchangePoint(
            @Url baseUrl: String,
            @Body amount: ExchangePointsRequest
    ): Observable<CommonResponseErrorAsStringModel>

    @POST
    fun linkAccount(
        @Url baseUrl: String,
        @Body linkRequest: LinkAccountRequest
    ): Observable<CommonResponseErrorAsStringModel>

    @GET
    fun getUserProfiles(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
    ): Observable<UserProfileResponse>

    @GET
    fun getUserSimpleProfile(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
    ): Observable<UserProfileResponse>

    @POST
    fun createQuestionResponses(
        @Url baseUrl: String,
        @Body questionResponse: QuestionResponseRequest
    ): Observable<CommonResponseModel>

    @GET
    fun getGames(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
    ): Observable<GameResponse>

    @GET
    fun getMissions(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
    ): Observable<MissionsResponse>

    /**
     * Sent as a GET, so any input travels only in the query string and no body is sent.
     */
    @GET
    fun activateGameSession(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
    ): Observable<ActivateGameSessionResponse>

    @GET
    fun getGameSessions(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
    ): Observable<GameSessionResponse>

    /**
     * Sent as a PUT, with the whole GameSessionRequest serialized as the body.
     */
    @PUT
    fun updateGameSession(
        @Url baseUrl: String,
        @Body gameSession: GameSessionRequest
    ): Observable<CommonResponseModel>

    @PUT
    fun updateUserProfile(
        @Url baseUrl: String,
        @Body userProfile: UserProfileRequest
    ): Observable<CommonResponseModel>

    @GET
    fun getVipoinHistory(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
    ): Observable<VipoinHistoryResponse>

    @GET
    fun getVipoinParent(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
    ): Observable<VipoinParentResponse>

    @GET
    fun getFriendsNetwork(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
        ): Observable<FriendNetworkResponse>


    @GET
    fun getCompanyInfo(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
    ): Observable<CompanyInfoResponse>

    /**
     * The parameter is named additionalInfo but carries a CreatePaymentRequest, which becomes the
     * POST body.
     */
    @POST
    fun createPayment(
        @Url baseUrl: String,
        @Body additionalInfo: CreatePaymentRequest
    ): Observable<CreatePaymentResponse>

    /** tutorial video **/
    @GET
    fun getTutorialVideos(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
    ): Observable<ArrayList<TutorialVideo>>

    /** vod library **/
    @GET
    fun getVodVideos(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
    ): Observable<VodVideosResponse>

    /**
     * Sent as a GET, so the update fields in the map travel as query parameters and no body is
     * sent.
     */
    @GET
    fun updateVodVideo(
        @Url baseUrl: String,
        @QueryMap updateVideoRequest: Map<String, String>
    ): Observable<CommonResponseErrorAsStringModel>

    /** address related endpoint **/

    @GET
    fun getAddresses(
        @Url url: String,
        @QueryMap options: Map<String, String>
    ): Observable<AddressesResponse>

    /**
     * Creation returns CreateAddressResponse. updateAddress below sends the same AddressRequest by
     * PATCH and gets only the common reply model.
     */
    @POST
    fun createAddress(
        @Url baseUrl: String,
        @Body address: AddressRequest
    ): Observable<CreateAddressResponse>

    @PATCH
    fun updateAddress(
        @Url baseUrl: String,
        @Body address: AddressRequest
    ): Observable<CommonResponseErrorAsStringModel>

    /** physical product **/
    @GET
    fun getProducts(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
    ): Observable<ProductsResponse>

    @POST
    fun checkoutProduct(
        @Url baseUrl: String,
        @Body request: CheckoutRequest
    ): Observable<CheckoutResponse>

    @POST
    fun submitProductAdditionalInfo(
            @Url baseUrl: String,
            @Body additionalInfo: ProductAdditionalInfoRequest
    ): Observable<CommonResponseErrorAsStringModel>

    @GET
    fun getOrders(
            @Url baseUrl: String,
            @QueryMap options: Map<String, String>
    ): Observable<OrdersResponse>


    /** cart **/
    @GET
    fun getCarts(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
    ): Observable<CartsResponse>

    /**
     * Cart changes go by POST with an UpdateCartRequest body and come back as UpdateCartResponse.
     */
    @POST
    fun updateCart(
        @Url baseUrl: String,
        @Body request: UpdateCartRequest
    ): Observable<UpdateCartResponse>

    @POST
    fun createComment(
        @Url url: String,
        @Body comment: CommentRequest
    ): Observable<CommonResponseModel>

    @GET
    fun getAvatars(
        @Url baseUrl: String,
        @QueryMap options: Map<String, String>
    ): Observable<AvatarResponse>


    /**
     * Takes only a URL with no query or body, so the address passed must be complete on its own or
     * relative to Retrofit's base URL.
     */
    @GET
    fun getBaseUrl(
            @Url url: String
    ): Observable<BaseUrlResponse>

    @GET
    @Streaming
    fun downloadFile(
        @Url url: String
    ): Observable<ResponseBody>

    @Multipart
    @POST
    fun saveFile(
        @Url url: String,
        @Part file: MultipartBody.Part
    ): Observable<CommonResponseModel>

}
