package com.melvonix.android.iqtrivia.data;

import android.content.Context;

import com.melvonix.android.iqtrivia.data.interfaces.IAppErrorHandler;
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;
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
import com.melvonix.android.iqtrivia.di.scopes.ApplicationScope;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

@ApplicationScope
public class DataManager implements IDataManager {
    private final Context mApplicationContext;
    private final IBaseUrlService mBaseUrlService;
    private final IAppErrorHandler mAppErrorHandler;
    private final IUserRepository mUserRepository;
    private final IGameRepository mGameRepository;
    private final IPaymentRepository mPaymentRepository;
    private final IVipoinRepository mVipointRepository;
    private final IShoppingRepository mShoppintRepository;
    private final IVodRepository mVodRepository;
    private final IAppRepository mAppRepository;

    @Inject
    public DataManager(@ApplicationContext Context context, IAppErrorHandler appErrorHandler,
                       IBaseUrlService baseUrlService, IUserRepository userRepository,
                       IGameRepository gameRepository, IPaymentRepository paymentRepository,
                       IVipoinRepository vipointRepository,
                       IShoppingRepository shoppintRepository,
                       IVodRepository vodRepository, IAppRepository appRepository) {
        mAppErrorHandler = appErrorHandler;
        mBaseUrlService = baseUrlService;
        mUserRepository = userRepository;
        mGameRepository = gameRepository;
        mPaymentRepository = paymentRepository;
        mVipointRepository = vipointRepository;
        mShoppintRepository = shoppintRepository;
        mVodRepository = vodRepository;
        mAppRepository = appRepository;
        mApplicationContext = context;
    }

    @Override
    public IAppErrorHandler getAppErrorHandler() {
        return mAppErrorHandler;
    }

    @Override
    public IAppRepository getAppRepository() {
        return mAppRepository;
    }

    @Override
    public Context getApplicationContext() {
        return mApplicationContext;
    }

    @Override
    public IBaseUrlService getBaseUrlService() {
        return mBaseUrlService;
    }

    @Override
    public IGameRepository getGameRepository() {
        return mGameRepository;
    }

    @Override
    public IPaymentRepository getPaymentRepository() {
        return mPaymentRepository;
    }

    @Override
    public IShoppingRepository getShoppingRepository() {
        return mShoppintRepository;
    }

    @Override
    public IUserRepository getUserRepository() {
        return mUserRepository;
    }

    @Override
    public IVipoinRepository getVipoinRepository() {
        return mVipointRepository;
    }

    @Override
    public IVodRepository getVodRepository() {
        return mVodRepository;
    }

    @Override
    public UserProfile getUserProfile() {
        return mUserRepository.getUserProfile();
    }

    @Override
    public Observable<Optional<UserProfile>> getUserProfile(boolean refreshProfile) {
        return mUserRepository.getUserProfile(refreshProfile);
    }

    @Override
    public String getName() {
        return mUserRepository.getName();
    }

    @Override
    public Double getBalance() {
        return mUserRepository.getBalance();
    }

    @Override
    public Integer getVipoin() {
        return mUserRepository.getVipoin();
    }

    @Override
    public Game getCurrentLiveGame() {
        return mGameRepository.getCurrentLiveGame();
    }

    @Override
    public GameSession getCurrentGameSession() {
        return mGameRepository.getCurrentGameSession();
    }

    @Override
    public GameSessionDetailWinning getGameSessionWinner(UUID userProfileUuid) {
        return mGameRepository.getGameSessionWinner(userProfileUuid);
    }

    @Override
    public Question getQuestion(UUID uuid) {
        return mGameRepository.getQuestion(uuid);
    }

    @Override
    public QuestionResponse getQuestionResponse(UUID questionUuid) {
        return mGameRepository.getQuestionResponse(questionUuid);
    }

    @Override
    public QuestionResponseSummary getQuestionResponseSummary(UUID uuid) {
        return mGameRepository.getQuestionResponseSummary(uuid);
    }

    @Override
    public Observable<CommonResponseModel> createQuestionResponses(QuestionResponse questionResponse) {
        return mGameRepository.createQuestionResponses(questionResponse);
    }

    @Override
    public boolean getCanUseExtraLife() {
        return mGameRepository.getCanUseExtraLife();
    }

    @Override
    public Observable<CommonResponseModel> useExtraLife() {
        return mGameRepository.useExtraLife();
    }

    @Override
    public Observable<OrdersResponse> getOrders() {
        return mShoppintRepository.getOrders();
    }

    @Override
    public Observable<CommonResponseErrorAsStringModel> submitProductAdditionalInfos(UUID gameProductUuid, ProductAdditionalInfoRequest additionalInfosPayload) {
        return mShoppintRepository.submitProductAdditionalInfos(gameProductUuid, additionalInfosPayload);
    }

    @Override
    public Observable<ArrayList<TutorialVideo>> getTutorialVideos(boolean forceRefresh) {
        return mAppRepository.getTutorialVideos(forceRefresh);
    }

    @Override
    public Observable<ArrayList<VodVideo>> getVodVideos(boolean forceRefresh) {
        return mVodRepository.getVodVideos(forceRefresh);
    }

    @Override
    public VodVideo getVodVideo(UUID id) {
        return mVodRepository.getVodVideo(id);
    }

    @Override
    public Observable<VipoinParentResponse> getVipoinParent() {
        return mVipointRepository.getVipoinParent();
    }

    @Override
    public Observable<CommonResponseErrorAsStringModel> linkAccount(String facebookId) {
        return mVipointRepository.linkAccount(facebookId);
    }

    @Override
    public Observable<CommonResponseErrorAsStringModel> exchangePoint(int pointsAmount) {
        return mVipointRepository.exchangePoint(pointsAmount);
    }

    @Override
    public Observable<CommonResponseErrorAsStringModel> addReferrer(String referrerName) {
        return mVipointRepository.addReferrer(referrerName);
    }

    @Override
    public Observable<MissionsResponse> getMissions() {
        return mVipointRepository.getMissions();
    }

    @Override
    public Observable<ExchangeRateResponse> getExchangeRates() {
        return mVipointRepository.getExchangeRates();
    }
}
