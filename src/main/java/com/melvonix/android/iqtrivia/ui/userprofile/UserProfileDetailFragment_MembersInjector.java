/*
 * Assigns an IDataManager from a stored provider to the dataManager field of an existing
 * UserProfileDetailFragment; the provider is queried again on every injectMembers call.
 */
package com.melvonix.android.iqtrivia.ui.userprofile;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileDetailFragment_MembersInjector
    implements MembersInjector<UserProfileDetailFragment> {
  private final Provider<IDataManager> dataManagerProvider;

  public UserProfileDetailFragment_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    // This null check runs only with assertions enabled.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<UserProfileDetailFragment> create(
      Provider<IDataManager> dataManagerProvider) {
    return new UserProfileDetailFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(UserProfileDetailFragment instance) {
    // Rejects a null fragment before calling the provider, so get() never runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
