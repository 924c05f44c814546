/*
 * Fills a LoginFragment's dataManager field from the IDataManager provider captured at
 * construction. The fragment is created elsewhere, and this injector only writes that one field.
 */
package com.melvonix.android.iqtrivia.ui.auth;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<IDataManager> dataManagerProvider;

  public LoginFragment_MembersInjector(Provider<IDataManager> dataManagerProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  /**
   * Static counterpart of the constructor, returned as the MembersInjector interface so callers do
   * not depend on this class.
   */
  public static MembersInjector<LoginFragment> create(Provider<IDataManager> dataManagerProvider) {  
    return new LoginFragment_MembersInjector(dataManagerProvider);
  }
}
