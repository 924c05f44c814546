/*
 * Declares one access point for each data repository, the app error handler, the base URL service
 * and the application Context. Callers reach every data source through the getters of this one
 * interface instead of being given each dependency separately.
 */
package com.melvonix.android.iqtrivia.data.interfaces;

import android.content.Context;

import com.melvonix.android.iqtrivia.data.network.IBaseUrlService;
import com.melvonix.android.iqtrivia.data.repositories.IAppRepository;
import com.melvonix.android.iqtrivia.data.repositories.IGameRepository;
import com.melvonix.android.iqtrivia.data.repositories.IPaymentRepository;
import com.melvonix.android.iqtrivia.data.repositories.IShoppingRepository;
import com.melvonix.android.iqtrivia.data.repositories.IUserRepository;
import com.melvonix.android.iqtrivia.data.repositories.IVipoinRepository;
import com.melvonix.android.iqtrivia.data.repositories.IVodRepository;
import com.melvonix.android.iqtrivia.di.qualifiers.ApplicationContext;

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

    /**
     * The ApplicationContext qualifier lets the dependency graph tell this Context binding apart
     * from any other Context binding.
     */
    @ApplicationContext
    Context getApplicationContext();
}
