/*
 * Supplies the CongratulationContracts presenter: a CongratulationPresenter is drawn from the
 * provider, handed to the module's provideCongratulationPresenter$app_release, and the returned
 * Presenter<View> is checked for null before it is given back. The static create method builds the
 * same factory as the constructor.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.game.congratulation.CongratulationContracts;
import com.melvonix.android.iqtrivia.ui.game.congratulation.CongratulationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideCongratulationPresenter$app_releaseFactory
        implements Factory<CongratulationContracts.Presenter<CongratulationContracts.View>> {
    private final FragmentModule module;

    private final Provider<CongratulationPresenter> congratulationPresenterProvider;

    public FragmentModule_ProvideCongratulationPresenter$app_releaseFactory(
            FragmentModule module,
            Provider<CongratulationPresenter> congratulationPresenterProvider) {
        // Both arguments must be non-null; the asserts catch a null only when assertions are
        // turned on, otherwise the first get() throws NullPointerException.
        assert module != null;
        this.module = module;
        assert congratulationPresenterProvider != null;
        this.congratulationPresenterProvider = congratulationPresenterProvider;
    }

    @Override
    public CongratulationContracts.Presenter<CongratulationContracts.View> get() {
        // No instance is kept between calls, so repeated get() calls repeat the provider lookup
        // and the module call.
        return Preconditions.checkNotNull(
                module.provideCongratulationPresenter$app_release(congratulationPresenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CongratulationContracts.Presenter<CongratulationContracts.View>> create(
            FragmentModule module,
            Provider<CongratulationPresenter> congratulationPresenterProvider) {
        return new FragmentModule_ProvideCongratulationPresenter$app_releaseFactory(
                module, congratulationPresenterProvider);
    }
}
