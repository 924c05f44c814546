/*
 * Creates BottomSheetProductsPresenter objects: it constructs each one with an IDataManager taken
 * from a provider, then passes the new object through a MembersInjector for any remaining
 * injectable members. Both collaborators are stored in final fields and shared by every get()
 * call.
 */
package com.melvonix.android.iqtrivia.ui.shopping.gameproducts;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BottomSheetProductsPresenter_Factory implements Factory<BottomSheetProductsPresenter> {
  private final MembersInjector<BottomSheetProductsPresenter> bottomSheetProductsPresenterMembersInjector;
  private final Provider<IDataManager> dataManagerProvider;

   public BottomSheetProductsPresenter_Factory(
       MembersInjector<BottomSheetProductsPresenter> bottomSheetProductsPresenterMembersInjector,
       Provider<IDataManager> dataManagerProvider) {  
    // These asserts are only evaluated when assertions are turned on; otherwise nulls pass through
    // and fail on first use.
    assert bottomSheetProductsPresenterMembersInjector != null;
    this.bottomSheetProductsPresenterMembersInjector = bottomSheetProductsPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BottomSheetProductsPresenter get() {  
    // The data manager is resolved before the constructor runs, because the presenter receives it
    // as its only argument; the injector then fills the fresh instance and
    // MembersInjectors.injectMembers hands that instance back as the result.
    return MembersInjectors.injectMembers(
        bottomSheetProductsPresenterMembersInjector,
        new BottomSheetProductsPresenter(dataManagerProvider.get()));
  }

  public static Factory<BottomSheetProductsPresenter> create(
      MembersInjector<BottomSheetProductsPresenter> bottomSheetProductsPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {  
      return new BottomSheetProductsPresenter_Factory(bottomSheetProductsPresenterMembersInjector, dataManagerProvider);
  }
}
