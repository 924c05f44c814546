/*
 * Supplies the OrderDetailContracts presenter. get() obtains an OrderDetailPresenter from the
 * provider, passes it to the module's provide method, and checks the result for null. The module
 * and the provider are held in final fields, so one factory always routes through the same pair.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.shopping.orderdetail.OrderDetailContracts;
import com.melvonix.android.iqtrivia.ui.shopping.orderdetail.OrderDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideOrderDetailPresenter$app_releaseFactory implements Factory<OrderDetailContracts.Presenter<OrderDetailContracts.View>> {

    private final ActivityModule module;
    private final Provider<OrderDetailPresenter> orderDetailPresenterProvider;

    public ActivityModule_ProvideOrderDetailPresenter$app_releaseFactory(ActivityModule module, Provider<OrderDetailPresenter> orderDetailPresenterProvider) {
        assert null != module;
        this.module = module;
        // The assert guards the provider only when assertions are enabled; otherwise a null passes
        // here and surfaces as NullPointerException inside get().
        assert null != orderDetailPresenterProvider;
        this.orderDetailPresenterProvider = orderDetailPresenterProvider;
    }

    public static Factory<OrderDetailContracts.Presenter<OrderDetailContracts.View>> create(ActivityModule module, Provider<OrderDetailPresenter> orderDetailPresenterProvider) {
        return new ActivityModule_ProvideOrderDetailPresenter$app_releaseFactory(module, orderDetailPresenterProvider);
    }

    @Override
    public OrderDetailContracts.Presenter<OrderDetailContracts.View> get() {
        // Each call yields whatever the module returns for a freshly requested presenter; a null
        // result throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideOrderDetailPresenter$app_release(orderDetailPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
