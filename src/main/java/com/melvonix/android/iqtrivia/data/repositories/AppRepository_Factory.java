/*
 * Supplies AppRepository objects for dependency injection in two stages. get() first constructs
 * the repository from an API helper, a preferences helper and a user repository fetched from their
 * providers. It then passes the new object to a members injector for field or method injection.
 * The static create() and the public constructor build equivalent factories, and every get() makes
 * a new repository.
 */
package com.melvonix.android.iqtrivia.data.repositories;

import com.melvonix.android.iqtrivia.data.network.IApiHelper;
import com.melvonix.android.iqtrivia.data.prefs.IPreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AppRepository_Factory implements Factory<AppRepository> {
  private final MembersInjector<AppRepository> appRepositoryMembersInjector;

  private final Provider<IApiHelper> apiHelperProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<IUserRepository> userRepositoryProvider;

  public AppRepository_Factory(
      MembersInjector<AppRepository> appRepositoryMembersInjector,
      Provider<IApiHelper> apiHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    // These null checks run only when the JVM has assertions enabled; without them a null argument
    // is stored and fails at the first get().
    assert appRepositoryMembersInjector != null;
    this.appRepositoryMembersInjector = appRepositoryMembersInjector;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AppRepository get() {
    // Members are injected after the constructor returns, so the repository's injected fields are
    // not yet set while its constructor runs.
    return MembersInjectors.injectMembers(
        appRepositoryMembersInjector,
        new AppRepository(
            apiHelperProvider.get(), preferencesHelperProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<AppRepository> create(
      MembersInjector<AppRepository> appRepositoryMembersInjector,
      Provider<IApiHelper> apiHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<IUserRepository> userRepositoryProvider) {
    return new AppRepository_Factory(
        appRepositoryMembersInjector,
        apiHelperProvider,
        preferencesHelperProvider,
        userRepositoryProvider);
  }
}
