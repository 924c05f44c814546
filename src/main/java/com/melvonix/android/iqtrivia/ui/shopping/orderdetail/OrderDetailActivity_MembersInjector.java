/*
 * Supplies an OrderDetailActivity with its dialogHelper and mPresenter after the activity has been
 * constructed, taking each value from a provider kept in a final field. The component makes it
 * through create and runs injectMembers on each activity instance.
 */
package com.melvonix.android.iqtrivia.ui.shopping.orderdetail;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailActivity_MembersInjector implements MembersInjector<OrderDetailActivity> {
  private final Provider<DialogHelper> dialogHelperProvider;
  private final Provider<OrderDetailContracts.Presenter<OrderDetailContracts.View>> mPresenterProvider;

   public OrderDetailActivity_MembersInjector(
       Provider<DialogHelper> dialogHelperProvider,
       Provider<OrderDetailContracts.Presenter<OrderDetailContracts.View>> mPresenterProvider) {  
    // With assertions disabled, these lines check nothing and a null provider is stored as is.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderDetailActivity> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<OrderDetailContracts.Presenter<OrderDetailContracts.View>> mPresenterProvider) {  
      return new OrderDetailActivity_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailActivity instance) {
    // A null activity stops injection here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets the value returned by a fresh get() call, so whether the activity shares
    // objects with others depends only on the provider's binding.
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
