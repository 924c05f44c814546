/*
 * Writes an IDataManager from the stored provider into the dataManager field of an existing
 * SetupAccountFragment. It checks for a null target first and performs no other setup on the
 * fragment.
 */
package com.melvonix.android.iqtrivia.ui.auth;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupAccountFragment_MembersInjector implements MembersInjector<SetupAccountFragment> {
  private final Provider<IDataManager> dataManagerProvider;

  public SetupAccountFragment_MembersInjector(Provider<IDataManager> dataManagerProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(SetupAccountFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is called once for each injection, and its result is stored without any null
    // check, so a null from the provider leaves the field null.
    instance.dataManager = dataManagerProvider.get();
  }

  public static MembersInjector<SetupAccountFragment> create(Provider<IDataManager> dataManagerProvider) {  
    return new SetupAccountFragment_MembersInjector(dataManagerProvider);
  }
}
