/*
 * Sets the dataManager field of a SignUpFragment from the IDataManager provider passed in at
 * construction. The fragment itself must be non-null, or injectMembers throws before touching the
 * provider.
 */
package com.melvonix.android.iqtrivia.ui.auth;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<IDataManager> dataManagerProvider;

  public SignUpFragment_MembersInjector(Provider<IDataManager> dataManagerProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(SignUpFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only this one field is written. Any other dependency of the fragment has to be supplied some
    // other way.
    instance.dataManager = dataManagerProvider.get();
  }

  public static MembersInjector<SignUpFragment> create(Provider<IDataManager> dataManagerProvider) {  
    return new SignUpFragment_MembersInjector(dataManagerProvider);
  }
}
