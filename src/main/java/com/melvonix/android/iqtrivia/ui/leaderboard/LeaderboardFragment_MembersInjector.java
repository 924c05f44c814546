/*
 * Sets the single dataManager field of an existing LeaderboardFragment from a stored IDataManager
 * provider, asking it for a value on each injectMembers call. A null fragment gets a
 * NullPointerException instead.
 */
package com.melvonix.android.iqtrivia.ui.leaderboard;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeaderboardFragment_MembersInjector implements MembersInjector<LeaderboardFragment> {
  private final Provider<IDataManager> dataManagerProvider;

  public LeaderboardFragment_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<LeaderboardFragment> create(
      Provider<IDataManager> dataManagerProvider) {
    return new LeaderboardFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(LeaderboardFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs once per injection, so two fragments may receive the same or different managers
    // depending on the provider.
    instance.dataManager = dataManagerProvider.get();
  }
}
