/*
 * Creates an AddCartItemPresenter on each get call. A data manager from the provider goes into the
 * constructor, and the members injector then runs on the new presenter before it is returned. No
 * instance is kept between calls.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addcartitem;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddCartItemPresenter_Factory implements Factory<AddCartItemPresenter> {
  private final MembersInjector<AddCartItemPresenter>
      addCartItemPresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public AddCartItemPresenter_Factory(
      MembersInjector<AddCartItemPresenter> addCartItemPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    assert addCartItemPresenterMembersInjector != null;
    this.addCartItemPresenterMembersInjector = addCartItemPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AddCartItemPresenter get() {
    // MembersInjectors.injectMembers calls the injector on the presenter and returns the same
    // reference, so constructor injection always finishes before field injection starts.
    return MembersInjectors.injectMembers(
        addCartItemPresenterMembersInjector, new AddCartItemPresenter(dataManagerProvider.get()));
  }

  public static Factory<AddCartItemPresenter> create(
      MembersInjector<AddCartItemPresenter> addCartItemPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    // Just forwards to the constructor.
    return new AddCartItemPresenter_Factory(addCartItemPresenterMembersInjector, dataManagerProvider);
  }
}
