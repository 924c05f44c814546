/*
 * Supplies the LinkFacebookPointsContracts presenter through the module's
 * providePointsLinkPresenter$app_release method. get() passes in a LinkFacebookPointsPresenter
 * taken from the stored provider. The method name and the provided contract type differ, so look
 * up this binding by its return type, not by the method name.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints.LinkFacebookPointsContracts;
import com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints.LinkFacebookPointsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidePointsLinkPresenter$app_releaseFactory implements Factory<LinkFacebookPointsContracts.Presenter<LinkFacebookPointsContracts.View>> {

    private final ActivityModule module;
    private final Provider<LinkFacebookPointsPresenter> linkFacebookPointsPresenterProvider;

    public ActivityModule_ProvidePointsLinkPresenter$app_releaseFactory(ActivityModule module, Provider<LinkFacebookPointsPresenter> linkFacebookPointsPresenterProvider) {
        assert null != module;
        this.module = module;
        assert null != linkFacebookPointsPresenterProvider;
        // Both fields are final and set only here; the asserts before them run only when
        // assertions are enabled.
        this.linkFacebookPointsPresenterProvider = linkFacebookPointsPresenterProvider;
    }

    public static Factory<LinkFacebookPointsContracts.Presenter<LinkFacebookPointsContracts.View>> create(ActivityModule module, Provider<LinkFacebookPointsPresenter> linkFacebookPointsPresenterProvider) {
        return new ActivityModule_ProvidePointsLinkPresenter$app_releaseFactory(module, linkFacebookPointsPresenterProvider);
    }

    @Override
    public LinkFacebookPointsContracts.Presenter<LinkFacebookPointsContracts.View> get() {
        // Every call resolves the provider first and then calls the module, with no caching in
        // between; a null from the module throws NullPointerException.
        return Preconditions.checkNotNull(module.providePointsLinkPresenter$app_release(linkFacebookPointsPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
