/*
 * Supplies the AddProductDetailsContracts presenter by taking a concrete
 * AddProductDetailsPresenter from its provider and passing it through the module's provide method.
 * The two dependencies are fixed at construction. get() combines them freshly on each call, so how
 * long one presenter lives depends on the provider and the module, not on this class.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.shopping.addproductdetails.AddProductDetailsContracts;
import com.melvonix.android.iqtrivia.ui.shopping.addproductdetails.AddProductDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideAddProductDetailsPresenter$app_releaseFactory implements Factory<AddProductDetailsContracts.Presenter<AddProductDetailsContracts.View>> {

    private final ActivityModule module;
    private final Provider<AddProductDetailsPresenter> addProductDetailsPresenterProvider;

    public ActivityModule_ProvideAddProductDetailsPresenter$app_releaseFactory(ActivityModule module, Provider<AddProductDetailsPresenter> addProductDetailsPresenterProvider) {
        assert null != module;
        this.module = module;
        assert null != addProductDetailsPresenterProvider;
        this.addProductDetailsPresenterProvider = addProductDetailsPresenterProvider;
    }

    /**
     * This static entry point only wraps its arguments; it adds no checks beyond the constructor's
     * asserts, which run only with assertions enabled.
     */
    public static Factory<AddProductDetailsContracts.Presenter<AddProductDetailsContracts.View>> create(ActivityModule module, Provider<AddProductDetailsPresenter> addProductDetailsPresenterProvider) {
        return new ActivityModule_ProvideAddProductDetailsPresenter$app_releaseFactory(module, addProductDetailsPresenterProvider);
    }

    @Override
    public AddProductDetailsContracts.Presenter<AddProductDetailsContracts.View> get() {
        // The order is fixed: the provider is resolved first, then the module method runs. A
        // failure in the provider therefore stops the call before the module is reached, and a
        // null from the module throws NullPointerException.
        return Preconditions.checkNotNull(module.provideAddProductDetailsPresenter$app_release(addProductDetailsPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
