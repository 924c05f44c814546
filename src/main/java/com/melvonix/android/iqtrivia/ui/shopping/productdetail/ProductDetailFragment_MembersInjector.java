/*
 * Injects a DialogHelper and a ProductDetail presenter into the fields of a ProductDetailFragment
 * that already exists. The two providers are kept from construction and queried again on each
 * injectMembers call, so each call may yield new or shared objects depending on the providers'
 * scoping.
 */
package com.melvonix.android.iqtrivia.ui.shopping.productdetail;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailFragment_MembersInjector
    implements MembersInjector<ProductDetailFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ProductDetailContracts.Presenter<ProductDetailContracts.View>>
      mPresenterProvider;

  public ProductDetailFragment_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ProductDetailContracts.Presenter<ProductDetailContracts.View>>
          mPresenterProvider) {
    // These asserts check the providers only when assertions are turned on; with them off, a null
    // provider fails later, on injection.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProductDetailFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ProductDetailContracts.Presenter<ProductDetailContracts.View>>
          mPresenterProvider) {
    return new ProductDetailFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ProductDetailFragment instance) {
    // Fails fast on a null fragment, before either provider's get() is invoked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dialogHelper is written first and mPresenter second; neither is available to the fragment
    // before this method completes.
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
