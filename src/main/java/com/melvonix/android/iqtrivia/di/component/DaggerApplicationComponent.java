/*
 * Builds the application-wide object graph. The Builder collects an ApiModule, an Application and
 * a DataRepositoryModule, which is created if none is held, and initialize wires one Provider per
 * dependency. Nearly every provider is wrapped in DoubleCheck, so its object is created on the
 * first get() and that same object is returned afterwards. Data runs from the logger to the
 * logging interceptor, the OkHttpClient, Retrofit and then the API helper, which every repository
 * receives. The repositories in turn feed BaseUrlService and DataManager. The accessor methods and
 * inject only read these providers, so they work only on an instance returned by build().
 */
package com.melvonix.android.iqtrivia.di.component;

import android.app.Application;
import android.content.Context;

import com.melvonix.android.iqtrivia.VipLiveApp;
import com.melvonix.android.iqtrivia.VipLiveApp_MembersInjector;
import com.melvonix.android.iqtrivia.data.AppErrorHandler;
import com.melvonix.android.iqtrivia.data.AppErrorHandler_Factory;
import com.melvonix.android.iqtrivia.data.DataManager;
import com.melvonix.android.iqtrivia.data.DataManager_Factory;
import com.melvonix.android.iqtrivia.data.interfaces.IAppErrorHandler;
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;
import com.melvonix.android.iqtrivia.data.network.BaseUrlService;
import com.melvonix.android.iqtrivia.data.network.BaseUrlService_Factory;
import com.melvonix.android.iqtrivia.data.network.IApiHelper;
import com.melvonix.android.iqtrivia.data.network.IBaseUrlService;
import com.melvonix.android.iqtrivia.data.network.ISocketServiceHelper;
import com.melvonix.android.iqtrivia.data.prefs.AppPreferencesHelper;
import com.melvonix.android.iqtrivia.data.prefs.AppPreferencesHelper_Factory;
import com.melvonix.android.iqtrivia.data.prefs.IPreferencesHelper;
import com.melvonix.android.iqtrivia.data.repositories.AppRepository;
import com.melvonix.android.iqtrivia.data.repositories.AppRepository_Factory;
import com.melvonix.android.iqtrivia.data.repositories.GameRepository;
import com.melvonix.android.iqtrivia.data.repositories.GameRepository_Factory;
import com.melvonix.android.iqtrivia.data.repositories.IAppRepository;
import com.melvonix.android.iqtrivia.data.repositories.IGameRepository;
import com.melvonix.android.iqtrivia.data.repositories.IPaymentRepository;
import com.melvonix.android.iqtrivia.data.repositories.IShoppingRepository;
import com.melvonix.android.iqtrivia.data.repositories.IUserRepository;
import com.melvonix.android.iqtrivia.data.repositories.IVipoinRepository;
import com.melvonix.android.iqtrivia.data.repositories.IVodRepository;
import com.melvonix.android.iqtrivia.data.repositories.PaymentRepository;
import com.melvonix.android.iqtrivia.data.repositories.PaymentRepository_Factory;
import com.melvonix.android.iqtrivia.data.repositories.RealTimeRepository;
import com.melvonix.android.iqtrivia.data.repositories.RealTimeRepository_Factory;
import com.melvonix.android.iqtrivia.data.repositories.ShoppingRepository;
import com.melvonix.android.iqtrivia.data.repositories.ShoppingRepository_Factory;
import com.melvonix.android.iqtrivia.data.repositories.UserRepository;
import com.melvonix.android.iqtrivia.data.repositories.UserRepository_Factory;
import com.melvonix.android.iqtrivia.data.repositories.VipoinRepository;
import com.melvonix.android.iqtrivia.data.repositories.VipoinRepository_Factory;
import com.melvonix.android.iqtrivia.data.repositories.VodRepository;
import com.melvonix.android.iqtrivia.data.repositories.VodRepository_Factory;
import com.melvonix.android.iqtrivia.di.module.ApiModule;
import com.melvonix.android.iqtrivia.di.module.ApiModule_HttpLoggingInterceptorFactory;
import com.melvonix.android.iqtrivia.di.module.ApiModule_OkHttpClientFactory;
import com.melvonix.android.iqtrivia.di.module.ApiModule_ProvideApiHelper$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.ApiModule_ProvideLogger$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.ApiModule_RetrofitFactory;
import com.melvonix.android.iqtrivia.di.module.ApplicationModule_ProvideGson$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.ApplicationModule_ProvidePreferencesHelper$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.DataRepositoryModule;
import com.melvonix.android.iqtrivia.di.module.DataRepositoryModule_ProvideBaseUrlService$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.DataRepositoryModule_ProvideDataManagerFactory;
import com.melvonix.android.iqtrivia.di.module.DataRepositoryModule_ProvideIAppErrorHandlerFactory;
import com.melvonix.android.iqtrivia.di.module.DataRepositoryModule_ProvideIAppRepository$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.DataRepositoryModule_ProvideIGameRepository$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.DataRepositoryModule_ProvideIPaymentRepository$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.DataRepositoryModule_ProvideIUserRepository$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.DataRepositoryModule_ProvideShoppingRepository$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.DataRepositoryModule_ProvideSocketHelper$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.DataRepositoryModule_ProvideVipoinRepository$app_releaseFactory;
import com.melvonix.android.iqtrivia.di.module.DataRepositoryModule_ProvideVodRepository$app_releaseFactory;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Every field below is assigned once, inside initialize, and is never reassigned, so the wiring is
 * fixed once the constructor returns.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Wraps the exact Application handed to the Builder, so every get() returns that one object.
   */
  private Provider<Application> applicationProvider;

  private Provider<HttpLoggingInterceptor.Logger> provideLogger$app_releaseProvider;

  private Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Holds the same object as applicationProvider under a second type, so anything asking for a
   * Context receives the Application itself.
   */
  private Provider<Context> provideContextProvider;

  private Provider<Gson> provideGson$app_releaseProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<IApiHelper> provideApiHelper$app_releaseProvider;

  private Provider<IUserRepository> provideIUserRepository$app_releaseProvider;

  private Provider<IPaymentRepository> provideIPaymentRepository$app_releaseProvider;

  private Provider<IVipoinRepository> provideVipoinRepository$app_releaseProvider;

  private Provider<IShoppingRepository> provideShoppingRepository$app_releaseProvider;

  private Provider<IVodRepository> provideVodRepository$app_releaseProvider;

  /**
   * Kept as its concrete type only to feed the socket-helper binding; nothing else reads it
   * directly.
   */
  private Provider<RealTimeRepository> realTimeRepositoryProvider;

  private Provider<ISocketServiceHelper> provideSocketHelper$app_releaseProvider;

  private Provider<AppPreferencesHelper> appPreferencesHelperProvider;

  private Provider<IPreferencesHelper> providePreferencesHelper$app_releaseProvider;

  /**
   * The concrete UserRepository provider is kept apart from the interface-typed one because the
   * game, payment, vipoin, shopping and vod repositories take this concrete provider, while
   * AppRepository, DataManager and getUserRepository use the interface-typed one.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GameRepository> gameRepositoryProvider;

  private Provider<IGameRepository> provideIGameRepository$app_releaseProvider;

  private Provider<BaseUrlService> baseUrlServiceProvider;

  private Provider<IBaseUrlService> provideBaseUrlService$app_releaseProvider;

  /**
   * Unlike most fields, this provider is not wrapped in DoubleCheck. Caching happens one level up,
   * in provideIAppErrorHandlerProvider.
   */
  private Provider<AppErrorHandler> appErrorHandlerProvider;

  private Provider<IAppErrorHandler> provideIAppErrorHandlerProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<IDataManager> provideDataManagerProvider;

  /**
   * Carries only the base-URL service into VipLiveApp; see inject below.
   */
  private MembersInjector<VipLiveApp> vipLiveAppMembersInjector;

  private Provider<PaymentRepository> paymentRepositoryProvider;

  private Provider<VipoinRepository> vipoinRepositoryProvider;

  private Provider<ShoppingRepository> shoppingRepositoryProvider;

  private Provider<VodRepository> vodRepositoryProvider;

  private Provider<AppRepository> appRepositoryProvider;

  private Provider<IAppRepository> provideIAppRepository$app_releaseProvider;

  /**
   * Reached only through Builder.build(), which has already checked that the required inputs are
   * present. The assert runs only when the JVM has assertions enabled.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder, so separate callers never share builder state.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Statement order is a dependency order. Each provider is assigned before any later factory
   * receives it, so moving a statement above the ones it reads would hand a still-null field to
   * that factory. The annotation covers the raw cast from the Application provider to the Context
   * provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The logger comes from the ApiModule instance and is shared by the single logging interceptor
    // built next.
    this.provideLogger$app_releaseProvider =
        DoubleCheck.provider(
            ApiModule_ProvideLogger$app_releaseFactory.create(builder.apiModule));
    this.httpLoggingInterceptorProvider =
        DoubleCheck.provider(
            ApiModule_HttpLoggingInterceptorFactory.create(
                builder.apiModule, provideLogger$app_releaseProvider));
    // One OkHttpClient, with the logging interceptor attached by the module, backs every request
    // made through Retrofit.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_OkHttpClientFactory.create(builder.apiModule, httpLoggingInterceptorProvider));
    // A fixed instance needs no DoubleCheck, because there is nothing to create lazily.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // The raw cast is sound because Application extends Context, so the same provider can serve
    // both types.
    this.provideContextProvider = (Provider) applicationProvider;
    // Built without a module instance. This one cached Gson is shared by Retrofit,
    // RealTimeRepository, AppPreferencesHelper and UserRepository, and is returned by getGson.
    this.provideGson$app_releaseProvider =
        DoubleCheck.provider(ApplicationModule_ProvideGson$app_releaseFactory.create());
    // Retrofit is the first object that needs the context, so the context and Gson providers must
    // already be assigned above it.
    this.retrofitProvider =
        DoubleCheck.provider(
            ApiModule_RetrofitFactory.create(
                builder.apiModule,
                okHttpClientProvider,
                provideContextProvider,
                provideGson$app_releaseProvider));
    // The API helper is produced from Retrofit by the module. Every repository factory below takes
    // this provider, so all repositories share one helper.
    this.provideApiHelper$app_releaseProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiHelper$app_releaseFactory.create(
                builder.apiModule, retrofitProvider));
    // RealTimeRepository is built from the context and Gson. It is then exposed only as
    // ISocketServiceHelper, which is the form GameRepository and getRealtimeRepository receive.
    this.realTimeRepositoryProvider =
        DoubleCheck.provider(
            RealTimeRepository_Factory.create(provideContextProvider, provideGson$app_releaseProvider));
    this.provideSocketHelper$app_releaseProvider =
        DoubleCheck.provider(
            DataRepositoryModule_ProvideSocketHelper$app_releaseFactory.create(
                builder.dataRepositoryModule, realTimeRepositoryProvider));
    // The concrete preferences helper is wrapped as IPreferencesHelper on the next statement. The
    // user, vipoin, shopping and app repositories take that interface-typed provider.
    this.appPreferencesHelperProvider =
        DoubleCheck.provider(
            AppPreferencesHelper_Factory.create(provideContextProvider, provideGson$app_releaseProvider));
    this.providePreferencesHelper$app_releaseProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidePreferencesHelper$app_releaseFactory.create(
                appPreferencesHelperProvider));
    // The noOp members injector means UserRepository gets nothing through field injection. Its API
    // helper, preferences and Gson all arrive through its constructor. The same pattern holds for
    // every repository factory below.
    this.userRepositoryProvider =
        DoubleCheck.provider(
            UserRepository_Factory.create(
                MembersInjectors.<UserRepository>noOp(),
                provideApiHelper$app_releaseProvider,
                providePreferencesHelper$app_releaseProvider,
                provideGson$app_releaseProvider));
    // GameRepository needs the socket helper and the concrete user repository, so it must come
    // after both of them.
    this.gameRepositoryProvider =
        DoubleCheck.provider(
            GameRepository_Factory.create(
                MembersInjectors.<GameRepository>noOp(),
                provideApiHelper$app_releaseProvider,
                provideSocketHelper$app_releaseProvider,
                userRepositoryProvider));
    this.provideIGameRepository$app_releaseProvider =
        DoubleCheck.provider(
            DataRepositoryModule_ProvideIGameRepository$app_releaseFactory.create(
                builder.dataRepositoryModule, gameRepositoryProvider));
    // BaseUrlService reads the interface-typed game repository and the API helper, which is why it
    // is placed after the game binding.
    this.baseUrlServiceProvider =
        DoubleCheck.provider(
            BaseUrlService_Factory.create(
                provideIGameRepository$app_releaseProvider, provideApiHelper$app_releaseProvider));
    this.provideBaseUrlService$app_releaseProvider =
        DoubleCheck.provider(
            DataRepositoryModule_ProvideBaseUrlService$app_releaseFactory.create(
                builder.dataRepositoryModule, baseUrlServiceProvider));
    // VipLiveApp receives only the base-URL service, so inject needs nothing else from this graph.
    this.vipLiveAppMembersInjector =
        VipLiveApp_MembersInjector.create(provideBaseUrlService$app_releaseProvider);
    this.provideIUserRepository$app_releaseProvider =
        DoubleCheck.provider(
            DataRepositoryModule_ProvideIUserRepository$app_releaseFactory.create(
                builder.dataRepositoryModule, userRepositoryProvider));
    // The payment, vipoin, shopping and vod repositories all take the concrete
    // userRepositoryProvider rather than the interface binding.
    this.paymentRepositoryProvider =
        DoubleCheck.provider(
            PaymentRepository_Factory.create(
                MembersInjectors.<PaymentRepository>noOp(),
                provideApiHelper$app_releaseProvider,
                userRepositoryProvider));
    this.provideIPaymentRepository$app_releaseProvider =
        DoubleCheck.provider(
            DataRepositoryModule_ProvideIPaymentRepository$app_releaseFactory.create(
                builder.dataRepositoryModule, paymentRepositoryProvider));
    this.vipoinRepositoryProvider =
        DoubleCheck.provider(
            VipoinRepository_Factory.create(
                MembersInjectors.<VipoinRepository>noOp(),
                provideApiHelper$app_releaseProvider,
                providePreferencesHelper$app_releaseProvider,
                userRepositoryProvider));
    this.provideVipoinRepository$app_releaseProvider =
        DoubleCheck.provider(
            DataRepositoryModule_ProvideVipoinRepository$app_releaseFactory.create(
                builder.dataRepositoryModule, vipoinRepositoryProvider));
    this.shoppingRepositoryProvider =
        DoubleCheck.provider(
            ShoppingRepository_Factory.create(
                MembersInjectors.<ShoppingRepository>noOp(),
                provideApiHelper$app_releaseProvider,
                providePreferencesHelper$app_releaseProvider,
                userRepositoryProvider));
    this.provideShoppingRepository$app_releaseProvider =
        DoubleCheck.provider(
            DataRepositoryModule_ProvideShoppingRepository$app_releaseFactory.create(
                builder.dataRepositoryModule, shoppingRepositoryProvider));
    this.vodRepositoryProvider =
        DoubleCheck.provider(
            VodRepository_Factory.create(
                MembersInjectors.<VodRepository>noOp(),
                provideApiHelper$app_releaseProvider,
                userRepositoryProvider));
    this.provideVodRepository$app_releaseProvider =
        DoubleCheck.provider(
            DataRepositoryModule_ProvideVodRepository$app_releaseFactory.create(
                builder.dataRepositoryModule, vodRepositoryProvider));
    // AppRepository is the one repository given provideIUserRepository$app_releaseProvider rather
    // than the concrete user provider, so it must follow that binding's assignment.
    this.appRepositoryProvider =
        DoubleCheck.provider(
            AppRepository_Factory.create(
                MembersInjectors.<AppRepository>noOp(),
                provideApiHelper$app_releaseProvider,
                providePreferencesHelper$app_releaseProvider,
                provideIUserRepository$app_releaseProvider));
    this.provideIAppRepository$app_releaseProvider =
        DoubleCheck.provider(
            DataRepositoryModule_ProvideIAppRepository$app_releaseFactory.create(
                builder.dataRepositoryModule, appRepositoryProvider));
    // Only the context is needed here; the DoubleCheck in the next statement makes the interface
    // binding a single shared handler.
    this.appErrorHandlerProvider = AppErrorHandler_Factory.create(provideContextProvider);
    this.provideIAppErrorHandlerProvider =
        DoubleCheck.provider(
            DataRepositoryModule_ProvideIAppErrorHandlerFactory.create(
                builder.dataRepositoryModule, appErrorHandlerProvider));
    // DataManager takes the context, the error handler, the base-URL service and all seven
    // interface-typed repositories, so it can only be wired last.
    this.dataManagerProvider =
        DoubleCheck.provider(
            DataManager_Factory.create(
                provideContextProvider,
                provideIAppErrorHandlerProvider,
                provideBaseUrlService$app_releaseProvider,
                provideIUserRepository$app_releaseProvider,
                provideIGameRepository$app_releaseProvider,
                provideIPaymentRepository$app_releaseProvider,
                provideVipoinRepository$app_releaseProvider,
                provideShoppingRepository$app_releaseProvider,
                provideVodRepository$app_releaseProvider,
                provideIAppRepository$app_releaseProvider));
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            DataRepositoryModule_ProvideDataManagerFactory.create(
                builder.dataRepositoryModule, dataManagerProvider));
  }

  @Override
  public Application application() {
    return applicationProvider.get();
  }

  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGson$app_releaseProvider.get();
  }

  /**
   * Despite the name, this returns the ISocketServiceHelper binding, which wraps the cached
   * RealTimeRepository.
   */
  @Override
  public ISocketServiceHelper getRealtimeRepository() {
    return provideSocketHelper$app_releaseProvider.get();
  }

  /**
   * Repeated calls return the same instance, since the interface binding is wrapped in
   * DoubleCheck. The same holds for the other repository accessors below.
   */
  @Override
  public IUserRepository getUserRepository() {
    return provideIUserRepository$app_releaseProvider.get();
  }

  @Override
  public IPaymentRepository getPaymentRepository() {
    return provideIPaymentRepository$app_releaseProvider.get();
  }

  @Override
  public IVipoinRepository getVipoinRepository() {
    return provideVipoinRepository$app_releaseProvider.get();
  }

  @Override
  public IShoppingRepository getShoppingRepository() {
    return provideShoppingRepository$app_releaseProvider.get();
  }

  @Override
  public IVodRepository getVodRepository() {
    return provideVodRepository$app_releaseProvider.get();
  }

  @Override
  public IGameRepository getGameRepository() {
    return provideIGameRepository$app_releaseProvider.get();
  }

  @Override
  public IAppRepository getAppRepository() {
    return provideIAppRepository$app_releaseProvider.get();
  }

  @Override
  public IBaseUrlService getBaseUrlService() {
    return provideBaseUrlService$app_releaseProvider.get();
  }

  @Override
  public IAppErrorHandler getAppErrorHandler() {
    return provideIAppErrorHandlerProvider.get();
  }

  @Override
  public IDataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  @Override
  public void inject(VipLiveApp vipLiveApp) {
    vipLiveAppMembersInjector.injectMembers(vipLiveApp);
  }

  /**
   * The class is private but reachable through the public builder() method, typed as
   * ApplicationComponent.Builder.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private ApiModule apiModule;

    private DataRepositoryModule dataRepositoryModule;

    private Application application;

    /**
     * Preconditions.checkNotNull makes a null module fail immediately with NullPointerException,
     * rather than later inside build().
     */
    @Override
    public Builder api(ApiModule module) {
      this.apiModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder application(Application app) {
      this.application = Preconditions.checkNotNull(app);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      if (apiModule == null) {
        throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
      }
      if (dataRepositoryModule == null) {
        this.dataRepositoryModule = new DataRepositoryModule();
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
  }
}
