/*
 * Fills the injectable fields of a GameLoungeFragment that already exists. Two providers are kept
 * from construction, and each injectMembers call pulls one value from each provider. The results
 * go into the fragment's dialogHelper and mPresenter fields, in that order.
 */
package com.melvonix.android.iqtrivia.ui.game.gamelounge;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameLoungeFragment_MembersInjector implements MembersInjector<GameLoungeFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<GameLoungeContracts.Presenter<GameLoungeContracts.View>> mPresenterProvider;

  public GameLoungeFragment_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GameLoungeContracts.Presenter<GameLoungeContracts.View>> mPresenterProvider) {
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GameLoungeFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GameLoungeContracts.Presenter<GameLoungeContracts.View>> mPresenterProvider) {
    return new GameLoungeFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(GameLoungeFragment instance) {
    // A null fragment is rejected with a NullPointerException before either provider is asked for
    // a value, so a bad call does no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
