package com.melvonix.android.iqtrivia.data.interfaces;

import android.content.Context;

import com.melvonix.android.iqtrivia.data.models.CommonResponseErrorAsStringModel;
import com.melvonix.android.iqtrivia.data.models.CommonResponseModel;
import com.melvonix.android.iqtrivia.data.models.ExchangeRateResponse;
import com.melvonix.android.iqtrivia.data.models.Game;
import com.melvonix.android.iqtrivia.data.models.GameSession;
import com.melvonix.android.iqtrivia.data.models.GameSessionDetailWinning;
import com.melvonix.android.iqtrivia.data.models.MissionsResponse;
import com.melvonix.android.iqtrivia.data.models.Optional;
import com.melvonix.android.iqtrivia.data.models.OrdersResponse;
import com.melvonix.android.iqtrivia.data.models.ProductAdditionalInfoRequest;
import com.melvonix.android.iqtrivia.data.models.Question;
import com.melvonix.android.iqtrivia.data.models.QuestionResponse;
import com.melvonix.android.iqtrivia.data.models.QuestionResponseSummary;
import com.melvonix.android.iqtrivia.data.models.TutorialVideo;
import com.melvonix.android.iqtrivia.data.models.UserProfile;
import com.melvonix.android.iqtrivia.data.models.VipoinParentResponse;
import com.melvonix.android.iqtrivia.data.models.VodVideo;
import com.melvonix.android.iqtrivia.data.network.IBaseUrlService;
import com.melvonix.android.iqtrivia.data.repositories.IAppRepository;
import com.melvonix.android.iqtrivia.data.repositories.IGameRepository;
import com.melvonix.android.iqtrivia.data.repositories.IPaymentRepository;
import com.melvonix.android.iqtrivia.data.repositories.IShoppingRepository;
import com.melvonix.android.iqtrivia.data.repositories.IUserRepository;
import com.melvonix.android.iqtrivia.data.repositories.IVipoinRepository;
import com.melvonix.android.iqtrivia.data.repositories.IVodRepository;
import com.melvonix.android.iqtrivia.di.qualifiers.ApplicationContext;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.UUID;

public interface IDataManager {
    IUserRepository getUserRepository();

    IGameRepository getGameRepository();

    IVodRepository getVodRepository();

    IPaymentRepository getPaymentRepository();

    IShoppingRepository getShoppingRepository();

    IAppRepository getAppRepository();

    IVipoinRepository getVipoinRepository();

    IAppErrorHandler getAppErrorHandler();

    IBaseUrlService getBaseUrlService();

    @ApplicationContext
    Context getApplicationContext();

    // Repository members the presenters reach through the data manager
    UserProfile getUserProfile();

    Observable<Optional<UserProfile>> getUserProfile(boolean refreshProfile);

    String getName();

    Double getBalance();

    Integer getVipoin();

    Game getCurrentLiveGame();

    GameSession getCurrentGameSession();

    GameSessionDetailWinning getGameSessionWinner(UUID userProfileUuid);

    Question getQuestion(UUID uuid);

    QuestionResponse getQuestionResponse(UUID questionUuid);

    QuestionResponseSummary getQuestionResponseSummary(UUID uuid);

    Observable<CommonResponseModel> createQuestionResponses(QuestionResponse questionResponse);

    boolean getCanUseExtraLife();

    Observable<CommonResponseModel> useExtraLife();

    Observable<OrdersResponse> getOrders();

    Observable<CommonResponseErrorAsStringModel> submitProductAdditionalInfos(UUID gameProductUuid, ProductAdditionalInfoRequest additionalInfosPayload);

    Observable<ArrayList<TutorialVideo>> getTutorialVideos(boolean forceRefresh);

    Observable<ArrayList<VodVideo>> getVodVideos(boolean forceRefresh);

    VodVideo getVodVideo(UUID id);

    Observable<VipoinParentResponse> getVipoinParent();

    Observable<CommonResponseErrorAsStringModel> linkAccount(String facebookId);

    Observable<CommonResponseErrorAsStringModel> exchangePoint(int pointsAmount);

    Observable<CommonResponseErrorAsStringModel> addReferrer(String referrerName);

    Observable<MissionsResponse> getMissions();

    Observable<ExchangeRateResponse> getExchangeRates();
}
