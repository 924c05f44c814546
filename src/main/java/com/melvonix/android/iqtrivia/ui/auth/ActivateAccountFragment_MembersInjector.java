/*
 * Sets the dataManager field on a given ActivateAccountFragment from the stored IDataManager
 * provider. A null fragment is refused with a NullPointerException before the provider is ever
 * queried.
 */
package com.melvonix.android.iqtrivia.ui.auth;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivateAccountFragment_MembersInjector implements MembersInjector<ActivateAccountFragment> {
  private final Provider<IDataManager> dataManagerProvider;

  public ActivateAccountFragment_MembersInjector(Provider<IDataManager> dataManagerProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(ActivateAccountFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so injecting twice may replace the field with a different
    // IDataManager if the provider is not scoped.
    instance.dataManager = dataManagerProvider.get();
  }

  public static MembersInjector<ActivateAccountFragment> create(Provider<IDataManager> dataManagerProvider) {  
    return new ActivateAccountFragment_MembersInjector(dataManagerProvider);
  }
}
