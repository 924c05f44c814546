/*
 * Keeps one provider and, on each injectMembers call, takes an IBaseUrlService from it and assigns
 * it to the given VipLiveApp's baseUrlService field.
 */
package com.melvonix.android.iqtrivia;

import com.melvonix.android.iqtrivia.data.network.IBaseUrlService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipLiveApp_MembersInjector implements MembersInjector<VipLiveApp> {
  private final Provider<IBaseUrlService> baseUrlServiceProvider;

  public VipLiveApp_MembersInjector(Provider<IBaseUrlService> baseUrlServiceProvider) {
    // Runs only when assertions are enabled; otherwise a null provider is stored and fails later
    // in injectMembers.
    assert baseUrlServiceProvider != null;
    this.baseUrlServiceProvider = baseUrlServiceProvider;
  }

  public static MembersInjector<VipLiveApp> create(Provider<IBaseUrlService> baseUrlServiceProvider) {
    return new VipLiveApp_MembersInjector(baseUrlServiceProvider);
  }

  @Override
  public void injectMembers(VipLiveApp instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether instances share one service depends on
    // that provider.
    instance.baseUrlService = baseUrlServiceProvider.get();
  }
}
