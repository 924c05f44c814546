/*
 * Produces VipoinRepository objects using the same pattern as the shopping factory. get() fetches
 * an API helper, a preferences helper and a concrete UserRepository from providers, passes them to
 * the constructor, then runs the members injector over the new object and returns it. create()
 * simply forwards its four arguments to the constructor, and every get() call yields a new
 * repository.
 */
package com.melvonix.android.iqtrivia.data.repositories;

import com.melvonix.android.iqtrivia.data.network.IApiHelper;
import com.melvonix.android.iqtrivia.data.prefs.IPreferencesHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VipoinRepository_Factory implements Factory<VipoinRepository> {
  private final MembersInjector<VipoinRepository> vipoinRepositoryMembersInjector;

  private final Provider<IApiHelper> apiHelperProvider;

  private final Provider<IPreferencesHelper> preferencesHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public VipoinRepository_Factory(
      MembersInjector<VipoinRepository> vipoinRepositoryMembersInjector,
      Provider<IApiHelper> apiHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These checks run only with assertions enabled; when assertions are disabled a null provider
    // is accepted and the failure appears later in get().
    assert vipoinRepositoryMembersInjector != null;
    this.vipoinRepositoryMembersInjector = vipoinRepositoryMembersInjector;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public VipoinRepository get() {
    // Because injection runs after construction, code in the constructor cannot rely on members
    // this injector sets.
    return MembersInjectors.injectMembers(
        vipoinRepositoryMembersInjector,
        new VipoinRepository(
            apiHelperProvider.get(), preferencesHelperProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<VipoinRepository> create(
      MembersInjector<VipoinRepository> vipoinRepositoryMembersInjector,
      Provider<IApiHelper> apiHelperProvider,
      Provider<IPreferencesHelper> preferencesHelperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new VipoinRepository_Factory(
        vipoinRepositoryMembersInjector,
        apiHelperProvider,
        preferencesHelperProvider,
        userRepositoryProvider);
  }
}
