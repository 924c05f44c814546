/*
 * Sets the dialog helper and presenter fields on an AddProductDetailsActivity that already exists,
 * taking both from providers fixed at construction. The presenter is typed by the
 * AddProductDetails contract with its View parameter, so the activity sees only that interface.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addproductdetails;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddProductDetailsActivity_MembersInjector
    implements MembersInjector<AddProductDetailsActivity> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<AddProductDetailsContracts.Presenter<AddProductDetailsContracts.View>> mPresenterProvider;

  public AddProductDetailsActivity_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AddProductDetailsContracts.Presenter<AddProductDetailsContracts.View>> mPresenterProvider) {
    // Null checks here depend on JVM assertions being enabled; without them, a null slips through
    // until get is called.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddProductDetailsActivity> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AddProductDetailsContracts.Presenter<AddProductDetailsContracts.View>> mPresenterProvider) {
    return new AddProductDetailsActivity_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AddProductDetailsActivity instance) {
    // A null activity throws before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment requires both fields to be reachable from this package; the dialog helper
    // is obtained first, the presenter second.
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
