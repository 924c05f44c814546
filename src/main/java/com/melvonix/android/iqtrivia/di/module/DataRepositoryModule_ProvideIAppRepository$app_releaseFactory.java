/*
 * Exposes an IAppRepository for injection. Each get fetches an AppRepository from its provider and
 * routes it through the module's provideIAppRepository$app_release, which returns it typed as the
 * interface.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.data.repositories.AppRepository;
import com.melvonix.android.iqtrivia.data.repositories.IAppRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataRepositoryModule_ProvideIAppRepository$app_releaseFactory
        implements Factory<IAppRepository> {
  private final DataRepositoryModule module;

  private final Provider<AppRepository> appRepositoryProvider;

  public DataRepositoryModule_ProvideIAppRepository$app_releaseFactory(
      DataRepositoryModule module, Provider<AppRepository> appRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert appRepositoryProvider != null;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public IAppRepository get() {
    // The provider is queried on every call, so how many AppRepository objects exist depends on
    // that provider's scoping. A null result stops with NullPointerException.
    return Preconditions.checkNotNull(
        module.provideIAppRepository$app_release(appRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAppRepository> create(
      DataRepositoryModule module, Provider<AppRepository> appRepositoryProvider) {
    return new DataRepositoryModule_ProvideIAppRepository$app_releaseFactory(module, appRepositoryProvider);
  }
}
