/*
 * Sets the data manager field of an existing avatar list fragment from a provider held since
 * construction; create builds the injector, and injectMembers does the assignment.
 */
package com.melvonix.android.iqtrivia.ui.avatar;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AvatarsListFragment_MembersInjector implements MembersInjector<AvatarsListFragment> {
  private final Provider<IDataManager> dataManagerProvider;

  public AvatarsListFragment_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<AvatarsListFragment> create(
      Provider<IDataManager> dataManagerProvider) {
    return new AvatarsListFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(AvatarsListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written directly, so the field must stay visible to this package; get runs on every call, so
    // any sharing of one manager depends on the provider.
    instance.dataManager = dataManagerProvider.get();
  }
}
