/*
 * Sets dialogHelper and mPresenter on an existing EliminationFragment, fetching each from a
 * provider held since construction. The presenter provider is typed to the Elimination presenter
 * contract with its View contract as the parameter.
 */
package com.melvonix.android.iqtrivia.ui.game.eleimination;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EliminationFragment_MembersInjector implements MembersInjector<EliminationFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<EliminationContracts.Presenter<EliminationContracts.View>> mPresenterProvider;

  public EliminationFragment_MembersInjector(Provider<DialogHelper> dialogHelperProvider, Provider<EliminationContracts.Presenter<EliminationContracts.View>> mPresenterProvider) {  
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EliminationFragment> create(Provider<DialogHelper> dialogHelperProvider, Provider<EliminationContracts.Presenter<EliminationContracts.View>> mPresenterProvider) {  
      return new EliminationFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(EliminationFragment instance) {
    // Throwing before any get() means neither provider is queried for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dialogHelper is assigned first. If the mPresenter lookup below throws, that assignment stays
    // in place.
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
