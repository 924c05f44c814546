/*
 * Dagger factory that builds a new BaseUrlService on each get() call from a game repository and an
 * API helper. It fetches both from the two providers it stores, and the static create() method is
 * the entry point that wraps those providers into a factory.
 */
package com.melvonix.android.iqtrivia.data.network;

import com.melvonix.android.iqtrivia.data.repositories.IGameRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseUrlService_Factory implements Factory<BaseUrlService> {
  private final Provider<IGameRepository> gameRepositoryProvider;

  private final Provider<IApiHelper> apiHelperProvider;

  public BaseUrlService_Factory(
      Provider<IGameRepository> gameRepositoryProvider, Provider<IApiHelper> apiHelperProvider) {
    assert gameRepositoryProvider != null;
    this.gameRepositoryProvider = gameRepositoryProvider;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
  }

  @Override
  public BaseUrlService get() {
    // The providers are asked again on every call, so whether the repository and helper are shared
    // instances is decided by the providers, not here.
    return new BaseUrlService(gameRepositoryProvider.get(), apiHelperProvider.get());
  }

  public static Factory<BaseUrlService> create(
      Provider<IGameRepository> gameRepositoryProvider, Provider<IApiHelper> apiHelperProvider) {
    return new BaseUrlService_Factory(gameRepositoryProvider, apiHelperProvider);
  }
}
