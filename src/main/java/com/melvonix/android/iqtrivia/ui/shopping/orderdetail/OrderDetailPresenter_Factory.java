/*
 * Builds OrderDetailPresenter objects by constructor injection with an IDataManager followed by
 * member injection through a MembersInjector. Other bindings reach it through get() after
 * obtaining it from create.
 */
package com.melvonix.android.iqtrivia.ui.shopping.orderdetail;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  private final MembersInjector<OrderDetailPresenter> orderDetailPresenterMembersInjector;
  private final Provider<IDataManager> dataManagerProvider;

   public OrderDetailPresenter_Factory(
       MembersInjector<OrderDetailPresenter> orderDetailPresenterMembersInjector,
       Provider<IDataManager> dataManagerProvider) {  
    assert orderDetailPresenterMembersInjector != null;
    this.orderDetailPresenterMembersInjector = orderDetailPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OrderDetailPresenter get() {  
    // Each call makes a new presenter from the current data manager provider result, then runs
    // member injection on it; MembersInjectors.injectMembers returns that same presenter as the
    // result.
    return MembersInjectors.injectMembers(
        orderDetailPresenterMembersInjector,
        new OrderDetailPresenter(dataManagerProvider.get()));
  }

  /**
   * Static factory that simply calls the constructor, so the same assert-only null checks apply.
   */
  public static Factory<OrderDetailPresenter> create(
      MembersInjector<OrderDetailPresenter> orderDetailPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {  
      return new OrderDetailPresenter_Factory(orderDetailPresenterMembersInjector, dataManagerProvider);
  }
}
