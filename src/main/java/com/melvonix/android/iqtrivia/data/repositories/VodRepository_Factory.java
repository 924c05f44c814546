/*
 * Supplies VodRepository objects built from an API helper and a concrete UserRepository taken from
 * providers, then finished by a members injector. Apart from the repository type it mirrors the
 * payment factory, with two constructor arguments and the same order of checks, construction and
 * injection.
 */
package com.melvonix.android.iqtrivia.data.repositories;

import com.melvonix.android.iqtrivia.data.network.IApiHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VodRepository_Factory implements Factory<VodRepository> {
  private final MembersInjector<VodRepository> vodRepositoryMembersInjector;

  private final Provider<IApiHelper> apiHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public VodRepository_Factory(
      MembersInjector<VodRepository> vodRepositoryMembersInjector,
      Provider<IApiHelper> apiHelperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Evaluated only when assertions are enabled; otherwise nulls are accepted.
    assert vodRepositoryMembersInjector != null;
    this.vodRepositoryMembersInjector = vodRepositoryMembersInjector;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public VodRepository get() {
    // The repository is created first and then injected; injectMembers returns that same instance.
    return MembersInjectors.injectMembers(
        vodRepositoryMembersInjector,
        new VodRepository(apiHelperProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<VodRepository> create(
      MembersInjector<VodRepository> vodRepositoryMembersInjector,
      Provider<IApiHelper> apiHelperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new VodRepository_Factory(
        vodRepositoryMembersInjector, apiHelperProvider, userRepositoryProvider);
  }
}
