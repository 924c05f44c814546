/*
 * Assigns the dialog helper and the friend-network presenter to a FriendNetworkFragment's
 * dialogHelper and mPresenter fields. Construction, whether direct or through create, only keeps
 * the two providers. The providers are first asked for values inside injectMembers, which sets the
 * helper before the presenter.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendNetworkFragment_MembersInjector
    implements MembersInjector<FriendNetworkFragment> {

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<FriendNetworkContracts.Presenter<FriendNetworkContracts.View>>
      mPresenterProvider;

  public FriendNetworkFragment_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<FriendNetworkContracts.Presenter<FriendNetworkContracts.View>> mPresenterProvider) {
    // These checks run only when the JVM has assertions enabled, and otherwise a null provider
    // slips through until its get is called.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FriendNetworkFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<FriendNetworkContracts.Presenter<FriendNetworkContracts.View>> mPresenterProvider) {
    return new FriendNetworkFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(FriendNetworkFragment instance) {
    // The null check comes before the assignments, so a failed call leaves no provider invoked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
