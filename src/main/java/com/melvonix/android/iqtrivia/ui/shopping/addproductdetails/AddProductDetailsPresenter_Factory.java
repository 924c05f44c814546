/*
 * Makes a fresh AddProductDetailsPresenter for each get call. A data manager obtained from the
 * provider is passed to the constructor, and the members injector then completes the new
 * presenter, which is returned as the result. Nothing is cached, so each get call allocates a new
 * presenter.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addproductdetails;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddProductDetailsPresenter_Factory implements Factory<AddProductDetailsPresenter> {
  private final MembersInjector<AddProductDetailsPresenter>
      addProductDetailsPresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public AddProductDetailsPresenter_Factory(
      MembersInjector<AddProductDetailsPresenter> addProductDetailsPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    // These are assert statements, so they are skipped unless the JVM runs with assertions
    // enabled.
    assert addProductDetailsPresenterMembersInjector != null;
    this.addProductDetailsPresenterMembersInjector = addProductDetailsPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AddProductDetailsPresenter get() {
    // dataManagerProvider.get() runs before construction; MembersInjectors.injectMembers then
    // applies the injector and returns that same presenter.
    return MembersInjectors.injectMembers(
        addProductDetailsPresenterMembersInjector, new AddProductDetailsPresenter(dataManagerProvider.get()));
  }

  public static Factory<AddProductDetailsPresenter> create(
      MembersInjector<AddProductDetailsPresenter> addProductDetailsPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    // create only passes its two arguments through to the constructor.
    return new AddProductDetailsPresenter_Factory(addProductDetailsPresenterMembersInjector, dataManagerProvider);
  }
}
