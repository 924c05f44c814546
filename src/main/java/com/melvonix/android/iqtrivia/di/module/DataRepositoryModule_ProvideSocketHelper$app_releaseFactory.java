/*
 * Binds ISocketServiceHelper to a RealTimeRepository. Each get fetches a RealTimeRepository from
 * its provider and passes it to the module's provideSocketHelper$app_release, which returns the
 * value typed as ISocketServiceHelper.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.data.network.ISocketServiceHelper;
import com.melvonix.android.iqtrivia.data.repositories.RealTimeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataRepositoryModule_ProvideSocketHelper$app_releaseFactory
        implements Factory<ISocketServiceHelper> {
  private final DataRepositoryModule module;

  private final Provider<RealTimeRepository> realTimeRepositoryProvider;

  public DataRepositoryModule_ProvideSocketHelper$app_releaseFactory(
      DataRepositoryModule module, Provider<RealTimeRepository> realTimeRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert realTimeRepositoryProvider != null;
    this.realTimeRepositoryProvider = realTimeRepositoryProvider;
  }

  @Override
  public ISocketServiceHelper get() {
    // The concrete type requested here is RealTimeRepository, not a class named after the helper
    // interface, so changing the binding means changing this provider. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideSocketHelper$app_release(realTimeRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ISocketServiceHelper> create(
      DataRepositoryModule module, Provider<RealTimeRepository> realTimeRepositoryProvider) {
    return new DataRepositoryModule_ProvideSocketHelper$app_releaseFactory(module, realTimeRepositoryProvider);
  }
}
