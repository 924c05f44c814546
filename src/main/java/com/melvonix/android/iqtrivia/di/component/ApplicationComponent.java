/*
 * Defines the application-wide Dagger graph from the data, API and application modules, with one
 * ApplicationScope instance per built component. Its provision methods are the only bindings that
 * dependent components such as ActivityComponent can reach, and the Builder takes the Application
 * instance before build.
 */
package com.melvonix.android.iqtrivia.di.component;

import android.app.Application;
import android.content.Context;

import com.melvonix.android.iqtrivia.VipLiveApp;
import com.melvonix.android.iqtrivia.data.interfaces.IAppErrorHandler;
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;
import com.melvonix.android.iqtrivia.data.network.IBaseUrlService;
import com.melvonix.android.iqtrivia.data.network.ISocketServiceHelper;
import com.melvonix.android.iqtrivia.data.repositories.IAppRepository;
import com.melvonix.android.iqtrivia.data.repositories.IGameRepository;
import com.melvonix.android.iqtrivia.data.repositories.IPaymentRepository;
import com.melvonix.android.iqtrivia.data.repositories.IShoppingRepository;
import com.melvonix.android.iqtrivia.data.repositories.IUserRepository;
import com.melvonix.android.iqtrivia.data.repositories.IVipoinRepository;
import com.melvonix.android.iqtrivia.data.repositories.IVodRepository;
import com.melvonix.android.iqtrivia.di.module.ApiModule;
import com.melvonix.android.iqtrivia.di.module.ApplicationModule;
import com.melvonix.android.iqtrivia.di.module.DataRepositoryModule;
import com.melvonix.android.iqtrivia.di.qualifiers.ApplicationContext;
import com.melvonix.android.iqtrivia.di.scopes.ApplicationScope;
import com.google.gson.Gson;

import dagger.BindsInstance;
import dagger.Component;

@ApplicationScope
@Component(modules = {DataRepositoryModule.class, ApiModule.class, ApplicationModule.class})
public interface ApplicationComponent {
    Application application();

    // The ApplicationContext qualifier must match the one on the module binding, or Dagger reports
    // a missing binding at compile time.
    @ApplicationContext
    Context context();

    IDataManager getDataManager();

    IAppErrorHandler getAppErrorHandler();

    IAppRepository getAppRepository();

    IUserRepository getUserRepository();

    IGameRepository getGameRepository();

    IVodRepository getVodRepository();

    IVipoinRepository getVipoinRepository();

    IShoppingRepository getShoppingRepository();

    IPaymentRepository getPaymentRepository();

    IBaseUrlService getBaseUrlService();

    // Exposes the ISocketServiceHelper binding to dependent components under this method name.
    ISocketServiceHelper getRealtimeRepository();

    Gson getGson();

    void inject(VipLiveApp vipLiveApp);

    @Component.Builder
    interface Builder {
        /**
         * BindsInstance puts the passed Application into the graph, so application() and the
         * modules can use it without a provider method.
         */
        @BindsInstance
        Builder application(Application application);

        /**
         * Lets the caller supply a constructed ApiModule instead of one Dagger would create.
         */
        Builder api(ApiModule apiModule);

        ApplicationComponent build();
    }
}
