/*
 * Sets dialogHelper and mPresenter on an existing CongratulationFragment from two providers that
 * the constructor stores. Nothing is fetched until injectMembers, which reads both providers
 * afresh on each call.
 */
package com.melvonix.android.iqtrivia.ui.game.congratulation;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CongratulationFragment_MembersInjector implements MembersInjector<CongratulationFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<CongratulationContracts.Presenter<CongratulationContracts.View>> mPresenterProvider;

  /**
   * The asserts guard only when assertions are enabled. Without them a null provider is accepted
   * here and surfaces as a NullPointerException inside injectMembers.
   */
  public CongratulationFragment_MembersInjector(Provider<DialogHelper> dialogHelperProvider, Provider<CongratulationContracts.Presenter<CongratulationContracts.View>> mPresenterProvider) {  
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CongratulationFragment> create(Provider<DialogHelper> dialogHelperProvider, Provider<CongratulationContracts.Presenter<CongratulationContracts.View>> mPresenterProvider) {  
      return new CongratulationFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CongratulationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialogHelper = dialogHelperProvider.get();
    // Runs after dialogHelper, so if this get() throws, the fragment keeps only dialogHelper.
    instance.mPresenter = mPresenterProvider.get();
  }
}
