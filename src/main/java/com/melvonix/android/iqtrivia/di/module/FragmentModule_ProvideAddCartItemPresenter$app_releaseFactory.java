/*
 * Builds the AddCartItemContracts presenter binding: get() takes an AddCartItemPresenter from its
 * provider, lets the module's provideAddCartItemPresenter$app_release turn it into the
 * Presenter<View> interface type, and returns it only if non-null. create is a static shortcut for
 * the constructor.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.shopping.addcartitem.AddCartItemContracts;
import com.melvonix.android.iqtrivia.ui.shopping.addcartitem.AddCartItemPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideAddCartItemPresenter$app_releaseFactory
        implements Factory<AddCartItemContracts.Presenter<AddCartItemContracts.View>> {
    private final FragmentModule module;

    private final Provider<AddCartItemPresenter> addCartItemPresenterProvider;

    public FragmentModule_ProvideAddCartItemPresenter$app_releaseFactory(
            FragmentModule module,
            Provider<AddCartItemPresenter> addCartItemPresenterProvider) {
        // The module and provider are held for the factory's lifetime; both are required, though
        // the asserts only enforce that when assertions are enabled.
        assert module != null;
        this.module = module;
        assert addCartItemPresenterProvider != null;
        this.addCartItemPresenterProvider = addCartItemPresenterProvider;
    }

    @Override
    public AddCartItemContracts.Presenter<AddCartItemContracts.View> get() {
        // A null from the module method raises NullPointerException here instead of reaching the
        // caller.
        return Preconditions.checkNotNull(
                module.provideAddCartItemPresenter$app_release(addCartItemPresenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AddCartItemContracts.Presenter<AddCartItemContracts.View>> create(
            FragmentModule module,
            Provider<AddCartItemPresenter> addCartItemPresenterProvider) {
        return new FragmentModule_ProvideAddCartItemPresenter$app_releaseFactory(
                module, addCartItemPresenterProvider);
    }
}
