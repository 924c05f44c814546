/*
 * Turns a concrete ProductDetailPresenter from the stored provider into the product-detail
 * contract presenter by passing it through the module's provide method on every get().
 * Construction and create() only keep references, so the module and provider must already be
 * usable when get() is first called.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.shopping.productdetail.ProductDetailContracts;
import com.melvonix.android.iqtrivia.ui.shopping.productdetail.ProductDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideProductDetailPresenter$app_releaseFactory implements Factory<ProductDetailContracts.Presenter<ProductDetailContracts.View>> {
  private final FragmentModule module;

  private final Provider<ProductDetailPresenter> productDetailPresenterProvider;

  public FragmentModule_ProvideProductDetailPresenter$app_releaseFactory(FragmentModule module, Provider<ProductDetailPresenter> productDetailPresenterProvider) {  
    assert module != null;
    this.module = module;
    assert productDetailPresenterProvider != null;
    this.productDetailPresenterProvider = productDetailPresenterProvider;
  }

  @Override
  public ProductDetailContracts.Presenter<ProductDetailContracts.View> get() {  
    // If the module method returns null, checkNotNull throws a NullPointerException carrying this
    // message instead of handing null to the screen that asked for the presenter.
    return Preconditions.checkNotNull(module.provideProductDetailPresenter$app_release(productDetailPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductDetailContracts.Presenter<ProductDetailContracts.View>> create(FragmentModule module, Provider<ProductDetailPresenter> productDetailPresenterProvider) {  
    return new FragmentModule_ProvideProductDetailPresenter$app_releaseFactory(module, productDetailPresenterProvider);
  }
}
