/*
 * Creates a ProductDetailPresenter on every get() call by passing the provider's IDataManager to
 * the constructor and then handing the new object to the stored members injector. create() and the
 * public constructor build the same factory.
 */
package com.melvonix.android.iqtrivia.ui.shopping.productdetail;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProductDetailPresenter_Factory implements Factory<ProductDetailPresenter> {
  private final MembersInjector<ProductDetailPresenter> productDetailPresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public ProductDetailPresenter_Factory(
      MembersInjector<ProductDetailPresenter> productDetailPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    // Enforced only when the runtime has assertions enabled; a null injector or provider otherwise
    // surfaces as a NullPointerException inside get().
    assert productDetailPresenterMembersInjector != null;
    this.productDetailPresenterMembersInjector = productDetailPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ProductDetailPresenter get() {
    // Constructor injection happens first, so members set by the injector are unset while the
    // presenter's constructor runs; the injected instance itself is what get() returns.
    return MembersInjectors.injectMembers(
        productDetailPresenterMembersInjector,
        new ProductDetailPresenter(dataManagerProvider.get()));
  }

  public static Factory<ProductDetailPresenter> create(
      MembersInjector<ProductDetailPresenter> productDetailPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    return new ProductDetailPresenter_Factory(
        productDetailPresenterMembersInjector, dataManagerProvider);
  }
}
