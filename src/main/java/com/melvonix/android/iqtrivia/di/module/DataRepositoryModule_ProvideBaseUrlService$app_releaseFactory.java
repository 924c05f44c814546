/*
 * Exposes an IBaseUrlService for injection. Each get fetches a BaseUrlService from its provider
 * and passes it to the DataRepositoryModule's provideBaseUrlService$app_release, returning the
 * result typed as the interface. The module and provider are stored at construction and read only
 * inside get.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.data.network.BaseUrlService;
import com.melvonix.android.iqtrivia.data.network.IBaseUrlService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataRepositoryModule_ProvideBaseUrlService$app_releaseFactory
        implements Factory<IBaseUrlService> {
  private final DataRepositoryModule module;

  private final Provider<BaseUrlService> baseUrlServiceProvider;

  public DataRepositoryModule_ProvideBaseUrlService$app_releaseFactory(
      DataRepositoryModule module, Provider<BaseUrlService> baseUrlServiceProvider) {
    assert module != null;
    this.module = module;
    assert baseUrlServiceProvider != null;
    this.baseUrlServiceProvider = baseUrlServiceProvider;
  }

  @Override
  public IBaseUrlService get() {
    // The provider is asked again on every call, so whether the BaseUrlService is shared depends
    // on how that provider is scoped. A null result throws.
    return Preconditions.checkNotNull(
        module.provideBaseUrlService$app_release(baseUrlServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IBaseUrlService> create(
      DataRepositoryModule module, Provider<BaseUrlService> baseUrlServiceProvider) {
    return new DataRepositoryModule_ProvideBaseUrlService$app_releaseFactory(module, baseUrlServiceProvider);
  }
}
