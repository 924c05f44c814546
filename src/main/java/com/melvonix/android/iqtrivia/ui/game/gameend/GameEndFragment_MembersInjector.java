/*
 * Fills the injectable fields of a GameEndFragment that already exists. The constructor keeps two
 * providers, and each injectMembers call asks both providers for a value and writes the results
 * into the fragment's dialogHelper and then mPresenter fields.
 */
package com.melvonix.android.iqtrivia.ui.game.gameend;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameEndFragment_MembersInjector implements MembersInjector<GameEndFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<GameEndContracts.Presenter<GameEndContracts.View>> mPresenterProvider;

  public GameEndFragment_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GameEndContracts.Presenter<GameEndContracts.View>> mPresenterProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails with a NullPointerException at its first get() inside injectMembers.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GameEndFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GameEndContracts.Presenter<GameEndContracts.View>> mPresenterProvider) {
    return new GameEndFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(GameEndFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
