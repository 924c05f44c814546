/*
 * Supplies the PointsContracts presenter: a PointsPresenter from the provider goes through the
 * module's providePointsPresenter$app_release, and a null result is rejected.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.vippoints.points.PointsContracts;
import com.melvonix.android.iqtrivia.ui.vippoints.points.PointsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidePointsPresenter$app_releaseFactory implements Factory<PointsContracts.Presenter<PointsContracts.View>> {

    private final ActivityModule module;
    private final Provider<PointsPresenter> pointsPresenterProvider;

    public ActivityModule_ProvidePointsPresenter$app_releaseFactory(ActivityModule module, Provider<PointsPresenter> pointsPresenterProvider) {
        assert null != module;
        this.module = module;
        assert null != pointsPresenterProvider;
        this.pointsPresenterProvider = pointsPresenterProvider;
    }

    /**
     * Static entry point that wraps the module and provider in a new factory; it performs no
     * checks of its own beyond the constructor's asserts.
     */
    public static Factory<PointsContracts.Presenter<PointsContracts.View>> create(ActivityModule module, Provider<PointsPresenter> pointsPresenterProvider) {
        return new ActivityModule_ProvidePointsPresenter$app_releaseFactory(module, pointsPresenterProvider);
    }

    @Override
    public PointsContracts.Presenter<PointsContracts.View> get() {
        // The provider is consulted again on each call, so whether callers share one presenter
        // depends on that provider and on the module, not on this factory.
        return Preconditions.checkNotNull(module.providePointsPresenter$app_release(pointsPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
