/*
 * Sets the data manager field of an existing balance list fragment from a provider held since
 * construction; create builds the injector, and injectMembers does the assignment.
 */
package com.melvonix.android.iqtrivia.ui.balance;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BalanceListFragment_MembersInjector implements MembersInjector<BalanceListFragment> {
  private final Provider<IDataManager> dataManagerProvider;

  public BalanceListFragment_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<BalanceListFragment> create(
      Provider<IDataManager> dataManagerProvider) {
    return new BalanceListFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(BalanceListFragment instance) {
    // A null target fails at once with a message, before the provider is asked for a value, so no
    // manager is obtained for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
