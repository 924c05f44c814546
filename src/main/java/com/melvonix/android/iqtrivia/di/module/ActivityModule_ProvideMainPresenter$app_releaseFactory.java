/*
 * Supplies the MainContracts presenter by resolving a MainPresenter from its provider and
 * returning what the module's provideMainPresenter$app_release makes of it. A null result is
 * rejected with NullPointerException.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.main.MainContracts;
import com.melvonix.android.iqtrivia.ui.main.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideMainPresenter$app_releaseFactory implements Factory<MainContracts.Presenter<MainContracts.View>> {

    private final ActivityModule module;
    private final Provider<MainPresenter> mainPresenterProvider;

    public ActivityModule_ProvideMainPresenter$app_releaseFactory(ActivityModule module, Provider<MainPresenter> mainPresenterProvider) {
        assert null != module;
        this.module = module;
        assert null != mainPresenterProvider;
        this.mainPresenterProvider = mainPresenterProvider;
    }

    /**
     * Static entry point; it returns a new factory per call, and each factory holds its own
     * references to the module and the provider.
     */
    public static Factory<MainContracts.Presenter<MainContracts.View>> create(ActivityModule module, Provider<MainPresenter> mainPresenterProvider) {
        return new ActivityModule_ProvideMainPresenter$app_releaseFactory(module, mainPresenterProvider);
    }

    @Override
    public MainContracts.Presenter<MainContracts.View> get() {
        // No caching happens here: each call re-runs both the provider and the module method in
        // that order.
        return Preconditions.checkNotNull(module.provideMainPresenter$app_release(mainPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
