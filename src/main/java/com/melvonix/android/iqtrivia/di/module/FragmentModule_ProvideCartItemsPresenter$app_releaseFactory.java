/*
 * Supplies the OrdersContracts presenter: get() fetches an OrdersPresenter from the provider and
 * routes it through the module's provideCartItemsPresenter$app_release, returning the result typed
 * as Presenter<OrdersContracts.View> after a non-null check.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.shopping.orders.OrdersContracts;
import com.melvonix.android.iqtrivia.ui.shopping.orders.OrdersPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideCartItemsPresenter$app_releaseFactory
        implements Factory<OrdersContracts.Presenter<OrdersContracts.View>> {
    private final FragmentModule module;

    private final Provider<OrdersPresenter> ordersPresenterProvider;

    public FragmentModule_ProvideCartItemsPresenter$app_releaseFactory(
            FragmentModule module, Provider<OrdersPresenter> ordersPresenterProvider) {
        // Assertions guard against null arguments only when enabled at runtime; without them the
        // failure is deferred to get().
        assert module != null;
        this.module = module;
        assert ordersPresenterProvider != null;
        this.ordersPresenterProvider = ordersPresenterProvider;
    }

    @Override
    public OrdersContracts.Presenter<OrdersContracts.View> get() {
        // The provider is consulted anew on every call, so whether two calls share an
        // OrdersPresenter is decided by that provider, not by this factory.
        return Preconditions.checkNotNull(
                module.provideCartItemsPresenter$app_release(ordersPresenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrdersContracts.Presenter<OrdersContracts.View>> create(
            FragmentModule module, Provider<OrdersPresenter> ordersPresenterProvider) {
        return new FragmentModule_ProvideCartItemsPresenter$app_releaseFactory(
                module, ordersPresenterProvider);
    }
}
