/*
 * Supplies the VodPlayerContracts presenter. get() asks the provider for a VodPlayerPresenter,
 * passes it to the module's provideVodPlayerPresenter$app_release, and returns that result. A null
 * result throws NullPointerException instead of being handed to a caller.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.vod.vodplayer.VodPlayerContracts;
import com.melvonix.android.iqtrivia.ui.vod.vodplayer.VodPlayerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideVodPlayerPresenter$app_releaseFactory implements Factory<VodPlayerContracts.Presenter<VodPlayerContracts.View>> {

    private final ActivityModule module;
    private final Provider<VodPlayerPresenter> vodPlayerPresenterProvider;

    public ActivityModule_ProvideVodPlayerPresenter$app_releaseFactory(ActivityModule module, Provider<VodPlayerPresenter> vodPlayerPresenterProvider) {
        assert null != module;
        this.module = module;
        assert null != vodPlayerPresenterProvider;
        // The stored provider is not called here; it is first resolved inside get(), so a failure
        // in it shows up only on the first request.
        this.vodPlayerPresenterProvider = vodPlayerPresenterProvider;
    }

    public static Factory<VodPlayerContracts.Presenter<VodPlayerContracts.View>> create(ActivityModule module, Provider<VodPlayerPresenter> vodPlayerPresenterProvider) {
        return new ActivityModule_ProvideVodPlayerPresenter$app_releaseFactory(module, vodPlayerPresenterProvider);
    }

    @Override
    public VodPlayerContracts.Presenter<VodPlayerContracts.View> get() {
        // Nothing is cached: each call repeats the provider lookup and the module call, in that
        // order.
        return Preconditions.checkNotNull(module.provideVodPlayerPresenter$app_release(vodPlayerPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
