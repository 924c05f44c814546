/*
 * Sets the dialogHelper and mPresenter fields of an existing OrdersFragment from two Dagger
 * providers stored at construction. injectMembers queries both providers again on every call, so
 * whether fragments share one presenter depends on how those providers are scoped.
 */
package com.melvonix.android.iqtrivia.ui.shopping.orders;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<OrdersContracts.Presenter<OrdersContracts.View>> mPresenterProvider;

  public OrdersFragment_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<OrdersContracts.Presenter<OrdersContracts.View>> mPresenterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails with a NullPointerException on the first injectMembers call.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrdersFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<OrdersContracts.Presenter<OrdersContracts.View>> mPresenterProvider) {
    return new OrdersFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(OrdersFragment instance) {
    // A null fragment is rejected before any provider is queried, so no get() side effects happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These are plain field writes, dialogHelper before mPresenter, so the fragment cannot rely on
    // either field until this method returns.
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
