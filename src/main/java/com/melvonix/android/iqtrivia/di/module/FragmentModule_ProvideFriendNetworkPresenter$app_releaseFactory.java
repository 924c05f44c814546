/*
 * Supplies the FriendNetworkContracts presenter by taking a FriendNetworkPresenter from the stored
 * provider, passing it to the module's provideFriendNetworkPresenter$app_release, and returning
 * that result as Presenter<FriendNetworkContracts.View> once it is confirmed non-null.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork.FriendNetworkContracts;
import com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork.FriendNetworkPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideFriendNetworkPresenter$app_releaseFactory
        implements Factory<FriendNetworkContracts.Presenter<FriendNetworkContracts.View>> {
    private final FragmentModule module;

    /**
     * Holds the provider of the FriendNetworkPresenter that get() passes to the module; it is
     * called afresh on every get().
     */
    private final Provider<FriendNetworkPresenter> friendNetworkFragmentProvider;

    public FragmentModule_ProvideFriendNetworkPresenter$app_releaseFactory(
            FragmentModule module,
            Provider<FriendNetworkPresenter> friendNetworkFragmentProvider) {
        // Null checks here depend on assertions being enabled; without them a null argument leads
        // to NullPointerException on the first get() instead.
        assert module != null;
        this.module = module;
        assert friendNetworkFragmentProvider != null;
        this.friendNetworkFragmentProvider = friendNetworkFragmentProvider;
    }

    @Override
    public FriendNetworkContracts.Presenter<FriendNetworkContracts.View> get() {
        return Preconditions.checkNotNull(
                module.provideFriendNetworkPresenter$app_release(
                        friendNetworkFragmentProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FriendNetworkContracts.Presenter<FriendNetworkContracts.View>> create(
            FragmentModule module,
            Provider<FriendNetworkPresenter> friendNetworkFragmentProvider) {
        return new FragmentModule_ProvideFriendNetworkPresenter$app_releaseFactory(
                module, friendNetworkFragmentProvider);
    }
}
