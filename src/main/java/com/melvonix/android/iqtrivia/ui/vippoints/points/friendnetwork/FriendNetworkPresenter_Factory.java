/*
 * Produces FriendNetworkPresenter instances. get asks dataManagerProvider for an IDataManager,
 * uses it as the presenter's constructor argument, then passes the new object through
 * friendNetworkPresenterMembersInjector before returning it. No presenter is cached, so every get
 * returns a freshly constructed and injected one. Both dependencies are held in final fields set
 * once when the factory is created.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FriendNetworkPresenter_Factory implements Factory<FriendNetworkPresenter> {
  private final MembersInjector<FriendNetworkPresenter> friendNetworkPresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public FriendNetworkPresenter_Factory(
      MembersInjector<FriendNetworkPresenter> friendNetworkPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    // Asserts take effect only with assertions enabled, and otherwise a null injector or provider
    // is kept as is.
    assert friendNetworkPresenterMembersInjector != null;
    this.friendNetworkPresenterMembersInjector = friendNetworkPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public FriendNetworkPresenter get() {
    // The data manager is fetched anew for each presenter built here, and injectMembers returns
    // the same presenter it was given.
    return MembersInjectors.injectMembers(
        friendNetworkPresenterMembersInjector, new FriendNetworkPresenter(dataManagerProvider.get()));
  }

  public static Factory<FriendNetworkPresenter> create(
      MembersInjector<FriendNetworkPresenter> friendNetworkPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    return new FriendNetworkPresenter_Factory(
        friendNetworkPresenterMembersInjector, dataManagerProvider);
  }
}
