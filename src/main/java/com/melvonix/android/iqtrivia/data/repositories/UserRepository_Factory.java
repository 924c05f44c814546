/*
 * Creates UserRepository objects from an API helper, a preferences helper and a Gson, each taken
 * from its provider, then completes them with a members injector before returning. Its
 * dependencies are all helpers, whereas the Game, Payment, Shopping, Vipoin and Vod repository
 * factories here each take a Provider of UserRepository.
 */
package com.melvonix.android.iqtrivia.data.repositories;

import com.melvonix.android.iqtrivia.data.network.IApiHelper;
import com.melvonix.android.iqtrivia.data.prefs.IPreferencesHelper;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  private final MembersInjector<UserRepository> userRepositoryMembersInjector;

  private final Provider<IApiHelper> apiHelperProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<Gson> gsonProvider;

  public UserRepository_Factory(
      MembersInjector<UserRepository> userRepositoryMembersInjector,
      Provider<IApiHelper> apiHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<Gson> gsonProvider) {
    // Null checks apply only when assertions are enabled; otherwise a null argument is stored and
    // fails on the first get().
    assert userRepositoryMembersInjector != null;
    this.userRepositoryMembersInjector = userRepositoryMembersInjector;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserRepository get() {
    // Each call constructs a new repository and then injects its members; the provider arguments
    // are fetched left to right.
    return MembersInjectors.injectMembers(
        userRepositoryMembersInjector,
        new UserRepository(
            apiHelperProvider.get(), preferencesHelperProvider.get(), gsonProvider.get()));
  }

  public static Factory<UserRepository> create(
      MembersInjector<UserRepository> userRepositoryMembersInjector,
      Provider<IApiHelper> apiHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<Gson> gsonProvider) {
    return new UserRepository_Factory(
        userRepositoryMembersInjector, apiHelperProvider, preferencesHelperProvider, gsonProvider);
  }
}
