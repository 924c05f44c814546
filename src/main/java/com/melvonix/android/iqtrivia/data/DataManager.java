/*
 * Bundles the application context, error handler, base-URL service and seven repositories behind
 * one IDataManager object that callers can ask for any of them. All collaborators arrive through
 * the injected constructor and are held in final fields. Nothing is created, cached or changed
 * after construction.
 */
package com.melvonix.android.iqtrivia.data;

import android.content.Context;

import com.melvonix.android.iqtrivia.data.interfaces.IAppErrorHandler;
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;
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

    /**
     * Parameter order differs from the assignment order below, but each value lands in its
     * matching field. No argument is checked for null, so a missing dependency only shows up when
     * a caller uses what a getter returns.
     */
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

    /**
     * Each getter hands back the exact instance passed to the constructor, so all callers of this
     * DataManager share the same objects.
     */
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
}
