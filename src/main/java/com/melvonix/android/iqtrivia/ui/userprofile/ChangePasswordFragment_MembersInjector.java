/*
 * Sets a single dataManager field on an existing ChangePasswordFragment, taking its value from a
 * provider kept since construction; each injection asks the provider again.
 */
package com.melvonix.android.iqtrivia.ui.userprofile;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector
    implements MembersInjector<ChangePasswordFragment> {
  private final Provider<IDataManager> dataManagerProvider;

  public ChangePasswordFragment_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    // Checked only when assertions are enabled at runtime.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<IDataManager> dataManagerProvider) {
    return new ChangePasswordFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    // A null fragment throws before the provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
