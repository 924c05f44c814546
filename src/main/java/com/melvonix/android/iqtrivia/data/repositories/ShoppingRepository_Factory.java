/*
 * Assembles ShoppingRepository objects: get() pulls an API helper, a preferences helper and a
 * concrete UserRepository from their providers, constructs the repository, then applies a members
 * injector and returns the result. create() is a static shortcut to the constructor, taking the
 * same four arguments in the same order. The factory calls each provider anew on every get(), so
 * whether repeated calls share dependencies depends on the providers.
 */
package com.melvonix.android.iqtrivia.data.repositories;

import com.melvonix.android.iqtrivia.data.network.IApiHelper;
import com.melvonix.android.iqtrivia.data.prefs.IPreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShoppingRepository_Factory implements Factory<ShoppingRepository> {
  private final MembersInjector<ShoppingRepository> shoppingRepositoryMembersInjector;

  private final Provider<IApiHelper> apiHelperProvider;

  private final Provider<IPreferencesHelper> preferenceHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ShoppingRepository_Factory(
      MembersInjector<ShoppingRepository> shoppingRepositoryMembersInjector,
      Provider<IApiHelper> apiHelperProvider,
      Provider<IPreferencesHelper> preferenceHelperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Assertions guard against null arguments only when enabled; a null that slips through is
    // stored and breaks the first get().
    assert shoppingRepositoryMembersInjector != null;
    this.shoppingRepositoryMembersInjector = shoppingRepositoryMembersInjector;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
    assert preferenceHelperProvider != null;
    this.preferenceHelperProvider = preferenceHelperProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ShoppingRepository get() {
    // Construction precedes injection, so injected members are unavailable during the constructor.
    return MembersInjectors.injectMembers(
        shoppingRepositoryMembersInjector,
        new ShoppingRepository(
            apiHelperProvider.get(), preferenceHelperProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<ShoppingRepository> create(
      MembersInjector<ShoppingRepository> shoppingRepositoryMembersInjector,
      Provider<IApiHelper> apiHelperProvider,
      Provider<IPreferencesHelper> preferenceHelperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ShoppingRepository_Factory(
        shoppingRepositoryMembersInjector,
        apiHelperProvider,
        preferenceHelperProvider,
        userRepositoryProvider);
  }
}
