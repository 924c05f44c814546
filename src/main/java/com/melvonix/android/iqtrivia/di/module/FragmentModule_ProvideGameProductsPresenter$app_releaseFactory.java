/*
 * Supplies the BottomSheetProductsContracts presenter: get() draws a BottomSheetProductsPresenter
 * from its provider, passes it to the module's provideGameProductsPresenter$app_release method and
 * returns the result as Presenter<BottomSheetProductsContracts.View> once it is known to be
 * non-null.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.shopping.gameproducts.BottomSheetProductsContracts;
import com.melvonix.android.iqtrivia.ui.shopping.gameproducts.BottomSheetProductsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideGameProductsPresenter$app_releaseFactory
        implements Factory<BottomSheetProductsContracts.Presenter<BottomSheetProductsContracts.View>> {
    private final FragmentModule module;

    /**
     * Provider of the concrete BottomSheetProductsPresenter; it is queried on every get(), never
     * at construction.
     */
    private final Provider<BottomSheetProductsPresenter> bottomSheetProductsPresenterProvider;

    public FragmentModule_ProvideGameProductsPresenter$app_releaseFactory(
            FragmentModule module,
            Provider<BottomSheetProductsPresenter> bottomSheetProductsPresenterProvider) {
        assert module != null;
        this.module = module;
        assert bottomSheetProductsPresenterProvider != null;
        this.bottomSheetProductsPresenterProvider = bottomSheetProductsPresenterProvider;
    }

    @Override
    public BottomSheetProductsContracts.Presenter<BottomSheetProductsContracts.View> get() {
        // No result is cached between calls, and a null from the module raises
        // NullPointerException carrying the message below instead of being returned.
        return Preconditions.checkNotNull(
                module.provideGameProductsPresenter$app_release(
                        bottomSheetProductsPresenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut that builds the factory exactly as the constructor does.
     */
    public static Factory<BottomSheetProductsContracts.Presenter<BottomSheetProductsContracts.View>>
    create(
            FragmentModule module,
            Provider<BottomSheetProductsPresenter> bottomSheetProductsPresenterProvider) {
        return new FragmentModule_ProvideGameProductsPresenter$app_releaseFactory(
                module, bottomSheetProductsPresenterProvider);
    }
}
