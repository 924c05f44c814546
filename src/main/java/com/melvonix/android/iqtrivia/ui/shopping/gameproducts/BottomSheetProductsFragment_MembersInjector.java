/*
 * Injects a BottomSheetProductsFragment's dialogHelper and mPresenter fields from two providers
 * held since construction. A component obtains it through create and calls injectMembers for each
 * fragment that needs its dependencies.
 */
package com.melvonix.android.iqtrivia.ui.shopping.gameproducts;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomSheetProductsFragment_MembersInjector implements MembersInjector<BottomSheetProductsFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;
  private final Provider<BottomSheetProductsContracts.Presenter<BottomSheetProductsContracts.View>> mPresenterProvider;

   public BottomSheetProductsFragment_MembersInjector(
       Provider<DialogHelper> dialogHelperProvider,
       Provider<BottomSheetProductsContracts.Presenter<BottomSheetProductsContracts.View>> mPresenterProvider) {  
    // The provider null checks are plain asserts, so they do nothing in a normal run and a null
    // provider shows up only as a failure inside injectMembers.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BottomSheetProductsFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<BottomSheetProductsContracts.Presenter<BottomSheetProductsContracts.View>> mPresenterProvider) {  
      return new BottomSheetProductsFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(BottomSheetProductsFragment instance) {
    // The fragment is checked before any provider is called, so a null argument ends with this
    // exception and no dependency is created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Order is fixed: dialogHelper first, then mPresenter, each through its own provider call.
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
