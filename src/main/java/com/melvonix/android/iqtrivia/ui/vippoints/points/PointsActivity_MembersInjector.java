/*
 * Fills the dialogHelper and mPresenter fields of a PointsActivity from two providers handed in at
 * construction. The constructor and the static create method only store the providers, and nothing
 * is fetched from them until injectMembers runs.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointsActivity_MembersInjector implements MembersInjector<PointsActivity> {

    private final Provider<DialogHelper> dialogHelperProvider;

    private final Provider<PointsContracts.Presenter<PointsContracts.View>> mPresenterProvider;

    public PointsActivity_MembersInjector(
            Provider<DialogHelper> dialogHelperProvider,
            Provider<PointsContracts.Presenter<PointsContracts.View>> mPresenterProvider) {
        // Java assert checks run only when assertions are enabled, so otherwise a null provider is
        // stored and fails later, when injectMembers calls get on it.
        assert dialogHelperProvider != null;
        this.dialogHelperProvider = dialogHelperProvider;
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<PointsActivity> create(Provider<DialogHelper> dialogHelperProvider,
            Provider<PointsContracts.Presenter<PointsContracts.View>> mPresenterProvider) {
        return new PointsActivity_MembersInjector(dialogHelperProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(PointsActivity instance) {
        // Rejecting null here means no provider is asked for a value when there is no target to
        // write it into.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks both providers again, so any reuse of objects depends on how the
        // providers were built.
        instance.dialogHelper = dialogHelperProvider.get();
        instance.mPresenter = mPresenterProvider.get();
    }

}
