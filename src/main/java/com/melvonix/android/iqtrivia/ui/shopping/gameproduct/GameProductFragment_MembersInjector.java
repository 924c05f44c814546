/*
 * Sets dialogHelper and mPresenter on a GameProductFragment after it exists, pulling each value
 * from a provider handed in at construction. Every injectMembers call asks the providers anew, so
 * the fragment gets whatever the bindings supply at that moment.
 */
package com.melvonix.android.iqtrivia.ui.shopping.gameproduct;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameProductFragment_MembersInjector implements MembersInjector<GameProductFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;
  private final Provider<GameProductContracts.Presenter<GameProductContracts.View>> mPresenterProvider;

   public GameProductFragment_MembersInjector(
       Provider<DialogHelper> dialogHelperProvider,
       Provider<GameProductContracts.Presenter<GameProductContracts.View>> mPresenterProvider) {  
    // Assertions must be enabled for these checks to fire; without them a null provider is kept
    // and breaks only during injection.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GameProductFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<GameProductContracts.Presenter<GameProductContracts.View>> mPresenterProvider) {  
      return new GameProductFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(GameProductFragment instance) {
    // Rejecting null up front means a failed call leaves no provider consulted and no field
    // half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dialogHelper is assigned before mPresenter. Both fields must be non-private for this direct
    // assignment from another class in the package to compile.
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
