/*
 * Supplies CheckoutPresenter objects in two stages: constructor injection with an IDataManager,
 * then member injection through the supplied MembersInjector. Its get() is what other bindings
 * call whenever they need a checkout presenter.
 */
package com.melvonix.android.iqtrivia.ui.shopping.checkout;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CheckoutPresenter_Factory implements Factory<CheckoutPresenter> {
  private final MembersInjector<CheckoutPresenter> checkoutPresenterMembersInjector;
  private final Provider<IDataManager> dataManagerProvider;

   public CheckoutPresenter_Factory(
       MembersInjector<CheckoutPresenter> checkoutPresenterMembersInjector,
       Provider<IDataManager> dataManagerProvider) {  
    // Like the injector asserts, these null checks are skipped entirely unless assertions are
    // enabled.
    assert checkoutPresenterMembersInjector != null;
    this.checkoutPresenterMembersInjector = checkoutPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CheckoutPresenter get() {  
    // Each call builds a new presenter: the data manager is fetched first and passed to the
    // constructor, then MembersInjectors.injectMembers runs the injector on that instance and
    // returns the same object.
    return MembersInjectors.injectMembers(
        checkoutPresenterMembersInjector, new CheckoutPresenter(dataManagerProvider.get()));
  }

  public static Factory<CheckoutPresenter> create(
      MembersInjector<CheckoutPresenter> checkoutPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {  
      return new CheckoutPresenter_Factory(checkoutPresenterMembersInjector, dataManagerProvider);
  }
}
