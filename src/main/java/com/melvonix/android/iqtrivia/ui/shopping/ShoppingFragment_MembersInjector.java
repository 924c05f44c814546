/*
 * Sets the dialog helper and presenter fields of an existing ShoppingFragment from two providers
 * given at construction. The presenter provider is typed by the contract interface, so any
 * implementation bound to it fits the field.
 */
package com.melvonix.android.iqtrivia.ui.shopping;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingFragment_MembersInjector
    implements MembersInjector<ShoppingFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ShoppingContracts.Presenter<ShoppingContracts.View>> mPresenterProvider;

  public ShoppingFragment_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ShoppingContracts.Presenter<ShoppingContracts.View>> mPresenterProvider) {
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShoppingFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ShoppingContracts.Presenter<ShoppingContracts.View>> mPresenterProvider) {
    return new ShoppingFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ShoppingFragment instance) {
    // The null check comes before any provider call, so a null fragment triggers no provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A second injectMembers call on the same fragment replaces both fields with whatever the
    // providers return then.
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
