/*
 * Builds a new OrdersPresenter on each get() call in two stages: constructor injection with an
 * IDataManager taken from the provider, then member injection of the finished object through the
 * stored MembersInjector.
 */
package com.melvonix.android.iqtrivia.ui.shopping.orders;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrdersPresenter_Factory implements Factory<OrdersPresenter> {
  private final MembersInjector<OrdersPresenter> ordersPresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public OrdersPresenter_Factory(
      MembersInjector<OrdersPresenter> ordersPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    // These null checks are only enforced when assertions are enabled at runtime.
    assert ordersPresenterMembersInjector != null;
    this.ordersPresenterMembersInjector = ordersPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public OrdersPresenter get() {
    // The constructor runs before the injector, so injected members are still unset while the
    // constructor executes; injectMembers hands back the same instance it was given.
    return MembersInjectors.injectMembers(
        ordersPresenterMembersInjector, new OrdersPresenter(dataManagerProvider.get()));
  }

  public static Factory<OrdersPresenter> create(
      MembersInjector<OrdersPresenter> ordersPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    return new OrdersPresenter_Factory(ordersPresenterMembersInjector, dataManagerProvider);
  }
}
