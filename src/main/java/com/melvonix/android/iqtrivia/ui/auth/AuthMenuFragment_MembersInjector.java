/*
 * Injects an IDataManager into an AuthMenuFragment's dataManager field when injectMembers is
 * called on an existing instance. The provider is only stored at construction and first used
 * during injection.
 */
package com.melvonix.android.iqtrivia.ui.auth;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthMenuFragment_MembersInjector implements MembersInjector<AuthMenuFragment> {
  private final Provider<IDataManager> dataManagerProvider;

  public AuthMenuFragment_MembersInjector(Provider<IDataManager> dataManagerProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(AuthMenuFragment instance) {  
    // The explicit check gives a descriptive message; without it the field assignment would still
    // fail, but with an anonymous NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  public static MembersInjector<AuthMenuFragment> create(Provider<IDataManager> dataManagerProvider) {  
    return new AuthMenuFragment_MembersInjector(dataManagerProvider);
  }
}
