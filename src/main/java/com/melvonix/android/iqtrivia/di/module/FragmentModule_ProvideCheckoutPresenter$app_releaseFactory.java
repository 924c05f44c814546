/*
 * Produces the CheckoutContracts presenter by obtaining a CheckoutPresenter from its provider,
 * passing it through the module's provideCheckoutPresenter$app_release and returning the value as
 * Presenter<CheckoutContracts.View>.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.shopping.checkout.CheckoutContracts;
import com.melvonix.android.iqtrivia.ui.shopping.checkout.CheckoutPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideCheckoutPresenter$app_releaseFactory
        implements Factory<CheckoutContracts.Presenter<CheckoutContracts.View>> {
    /**
     * Supplies the provide method; it is fixed at construction and used by all get() calls.
     */
    private final FragmentModule module;

    private final Provider<CheckoutPresenter> checkoutPresenterProvider;

    public FragmentModule_ProvideCheckoutPresenter$app_releaseFactory(
            FragmentModule module, Provider<CheckoutPresenter> checkoutPresenterProvider) {
        assert module != null;
        this.module = module;
        assert checkoutPresenterProvider != null;
        this.checkoutPresenterProvider = checkoutPresenterProvider;
    }

    @Override
    public CheckoutContracts.Presenter<CheckoutContracts.View> get() {
        // Fails fast with NullPointerException and the message below if the module returns null;
        // the provider call happens before the module call on every get().
        return Preconditions.checkNotNull(
                module.provideCheckoutPresenter$app_release(checkoutPresenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CheckoutContracts.Presenter<CheckoutContracts.View>> create(
            FragmentModule module, Provider<CheckoutPresenter> checkoutPresenterProvider) {
        return new FragmentModule_ProvideCheckoutPresenter$app_releaseFactory(
                module, checkoutPresenterProvider);
    }
}
