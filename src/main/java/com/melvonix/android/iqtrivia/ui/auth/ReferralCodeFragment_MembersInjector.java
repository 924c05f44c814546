/*
 * Gives a ReferralCodeFragment its IDataManager by writing the dataManager field directly from the
 * stored provider. Injection happens only when injectMembers is called, never at construction.
 */
package com.melvonix.android.iqtrivia.ui.auth;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferralCodeFragment_MembersInjector implements MembersInjector<ReferralCodeFragment> {
  private final Provider<IDataManager> dataManagerProvider;

  public ReferralCodeFragment_MembersInjector(Provider<IDataManager> dataManagerProvider) {  
    // When assertions are disabled, a null provider is accepted here and fails with a
    // NullPointerException at the first injectMembers call instead.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(ReferralCodeFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  public static MembersInjector<ReferralCodeFragment> create(Provider<IDataManager> dataManagerProvider) {  
    return new ReferralCodeFragment_MembersInjector(dataManagerProvider);
  }
}
