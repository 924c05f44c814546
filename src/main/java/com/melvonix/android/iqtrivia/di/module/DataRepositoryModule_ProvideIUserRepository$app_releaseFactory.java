/*
 * Exposes an IUserRepository. Each get takes a UserRepository from the stored provider and passes
 * it through the module's provideIUserRepository$app_release, and the value comes back typed as
 * the interface.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.data.repositories.IUserRepository;
import com.melvonix.android.iqtrivia.data.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataRepositoryModule_ProvideIUserRepository$app_releaseFactory
        implements Factory<IUserRepository> {
  private final DataRepositoryModule module;

  private final Provider<UserRepository> userRepositoryProvider;

  public DataRepositoryModule_ProvideIUserRepository$app_releaseFactory(
      DataRepositoryModule module, Provider<UserRepository> userRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public IUserRepository get() {
    // The module method receives the concrete UserRepository fetched just before it. If the method
    // returns null, checkNotNull throws NullPointerException with the message below, so injected
    // users of IUserRepository never see null.
    return Preconditions.checkNotNull(
        module.provideIUserRepository$app_release(userRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserRepository> create(
      DataRepositoryModule module, Provider<UserRepository> userRepositoryProvider) {
    return new DataRepositoryModule_ProvideIUserRepository$app_releaseFactory(module, userRepositoryProvider);
  }
}
