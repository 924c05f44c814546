/*
 * Sets two fields on an AddCartItemFragment that already exists: a dialog helper and a presenter
 * typed by the AddCartItem contract. Both come from providers fixed at construction, and
 * injectMembers asks each provider for a value on every call.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addcartitem;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCartItemFragment_MembersInjector
        implements MembersInjector<AddCartItemFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<AddCartItemContracts.Presenter<AddCartItemContracts.View>> mPresenterProvider;

  public AddCartItemFragment_MembersInjector(
          Provider<DialogHelper> dialogHelperProvider,
          Provider<AddCartItemContracts.Presenter<AddCartItemContracts.View>> mPresenterProvider) {
    // With JVM assertions turned off, these checks do nothing and a null provider shows up only
    // when injectMembers calls get.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddCartItemFragment> create(
          Provider<DialogHelper> dialogHelperProvider,
          Provider<AddCartItemContracts.Presenter<AddCartItemContracts.View>> mPresenterProvider) {
    return new AddCartItemFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AddCartItemFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These writes reach the fields directly, so the fields need at least package visibility in
    // AddCartItemFragment; the helper is set first, then the presenter.
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
