/*
 * Builds a DataManager by taking one value from each of ten providers and passing them to its
 * constructor. The providers are captured once, by the constructor or create, and are only read
 * inside get. No instance is cached here: every get call queries all ten providers again and
 * returns a new DataManager, so any sharing depends on what the providers return.
 */
package com.melvonix.android.iqtrivia.data;

import android.content.Context;

import com.melvonix.android.iqtrivia.data.interfaces.IAppErrorHandler;
import com.melvonix.android.iqtrivia.data.network.IBaseUrlService;
import com.melvonix.android.iqtrivia.data.repositories.IAppRepository;
import com.melvonix.android.iqtrivia.data.repositories.IGameRepository;
import com.melvonix.android.iqtrivia.data.repositories.IPaymentRepository;
import com.melvonix.android.iqtrivia.data.repositories.IShoppingRepository;
import com.melvonix.android.iqtrivia.data.repositories.IUserRepository;
import com.melvonix.android.iqtrivia.data.repositories.IVipoinRepository;
import com.melvonix.android.iqtrivia.data.repositories.IVodRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  /**
   * One provider per DataManager constructor parameter, declared in that parameter list's order.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<IAppErrorHandler> appErrorHandlerProvider;

  private final Provider<IBaseUrlService> baseUrlServiceProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  private final Provider<IGameRepository> gameRepositoryProvider;

  private final Provider<IPaymentRepository> paymentRepositoryProvider;

  private final Provider<IVipoinRepository> vipoinRepositoryProvider;

  private final Provider<IShoppingRepository> shoppingRepositoryProvider;

  private final Provider<IVodRepository> vodRepositoryProvider;

  private final Provider<IAppRepository> appRepositoryProvider;

  /**
   * Stores the providers as given. The paired asserts catch a null only when assertions are
   * enabled; otherwise the null surfaces as a NullPointerException in get.
   */
  public DataManager_Factory(Provider<Context> applicationContextProvider,
      Provider<IAppErrorHandler> appErrorHandlerProvider,
      Provider<IBaseUrlService> baseUrlServiceProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IGameRepository> gameRepositoryProvider,
      Provider<IPaymentRepository> paymentRepositoryProvider,
      Provider<IVipoinRepository> vipoinRepositoryProvider,
      Provider<IShoppingRepository> shoppingRepositoryProvider,
      Provider<IVodRepository> vodRepositoryProvider,
      Provider<IAppRepository> appRepositoryProvider) {
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert appErrorHandlerProvider != null;
    this.appErrorHandlerProvider = appErrorHandlerProvider;
    assert baseUrlServiceProvider != null;
    this.baseUrlServiceProvider = baseUrlServiceProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert gameRepositoryProvider != null;
    this.gameRepositoryProvider = gameRepositoryProvider;
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    assert vipoinRepositoryProvider != null;
    this.vipoinRepositoryProvider = vipoinRepositoryProvider;
    assert shoppingRepositoryProvider != null;
    this.shoppingRepositoryProvider = shoppingRepositoryProvider;
    assert vodRepositoryProvider != null;
    this.vodRepositoryProvider = vodRepositoryProvider;
    assert appRepositoryProvider != null;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  /**
   * If any provider throws, no DataManager is built and the exception propagates out of get.
   */
  @Override
  public DataManager get() {
    // Arguments follow the DataManager constructor order: context, error handler, base-URL
    // service, then the user, game, payment, vipoin, shopping, vod and app repositories. Every
    // parameter has a distinct type, so a misordered call fails to compile rather than filling the
    // wrong field.
    return new DataManager(
        applicationContextProvider.get(),
        appErrorHandlerProvider.get(),
        baseUrlServiceProvider.get(),
        userRepositoryProvider.get(),
        gameRepositoryProvider.get(),
        paymentRepositoryProvider.get(),
        vipoinRepositoryProvider.get(),
        shoppingRepositoryProvider.get(),
        vodRepositoryProvider.get(),
        appRepositoryProvider.get());
  }

  /**
   * Static entry point that only calls the constructor and returns the result typed as
   * Factory<DataManager>.
   */
  public static Factory<DataManager> create(
      Provider<Context> applicationContextProvider,
      Provider<IAppErrorHandler> appErrorHandlerProvider,
      Provider<IBaseUrlService> baseUrlServiceProvider,
      Provider<IUserRepository> userRepositoryProvider,
      Provider<IGameRepository> gameRepositoryProvider,
      Provider<IPaymentRepository> paymentRepositoryProvider,
      Provider<IVipoinRepository> vipoinRepositoryProvider,
      Provider<IShoppingRepository> shoppingRepositoryProvider,
      Provider<IVodRepository> vodRepositoryProvider,
      Provider<IAppRepository> appRepositoryProvider) {
    return new DataManager_Factory(
        applicationContextProvider,
        appErrorHandlerProvider,
        baseUrlServiceProvider,
        userRepositoryProvider,
        gameRepositoryProvider,
        paymentRepositoryProvider,
        vipoinRepositoryProvider,
        shoppingRepositoryProvider,
        vodRepositoryProvider,
        appRepositoryProvider);
  }
}
