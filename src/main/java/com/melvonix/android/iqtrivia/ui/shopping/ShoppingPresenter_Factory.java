/*
 * Supplies ShoppingPresenter instances: each get call asks the provider for a data manager, builds
 * a fresh presenter with it, and lets the members injector finish that presenter before it is
 * returned.
 */
package com.melvonix.android.iqtrivia.ui.shopping;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShoppingPresenter_Factory implements Factory<ShoppingPresenter> {
  private final MembersInjector<ShoppingPresenter> shoppingPresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public ShoppingPresenter_Factory(
      MembersInjector<ShoppingPresenter> shoppingPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    assert shoppingPresenterMembersInjector != null;
    this.shoppingPresenterMembersInjector = shoppingPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ShoppingPresenter get() {
    // Example order: dataManagerProvider.get() runs first for the constructor, then
    // MembersInjectors.injectMembers applies the injector to the new presenter and hands back that
    // same object.
    return MembersInjectors.injectMembers(
        shoppingPresenterMembersInjector, new ShoppingPresenter(dataManagerProvider.get()));
  }

  /**
   * create only forwards both arguments to the constructor, which stores them as given.
   */
  public static Factory<ShoppingPresenter> create(
      MembersInjector<ShoppingPresenter> shoppingPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    return new ShoppingPresenter_Factory(shoppingPresenterMembersInjector, dataManagerProvider);
  }
}
