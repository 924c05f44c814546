/*
 * Fills the injectable fields of an already constructed CheckoutFragment from two providers it
 * keeps. The component builds it through create and then calls injectMembers for each fragment
 * instance, which asks both providers again.
 */
package com.melvonix.android.iqtrivia.ui.shopping.checkout;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutFragment_MembersInjector implements MembersInjector<CheckoutFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;
  private final Provider<CheckoutContracts.Presenter<CheckoutContracts.View>> mPresenterProvider;

   public CheckoutFragment_MembersInjector(
       Provider<DialogHelper> dialogHelperProvider,
       Provider<CheckoutContracts.Presenter<CheckoutContracts.View>> mPresenterProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored silently and only fails later, when injectMembers calls get() on it.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CheckoutFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<CheckoutContracts.Presenter<CheckoutContracts.View>> mPresenterProvider) {  
      return new CheckoutFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CheckoutFragment instance) {
    // A null fragment is rejected before either provider is asked, so no dependency is obtained
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
