/*
 * Provides the GameProductContracts presenter: get() takes a GameProductPresenter from the
 * provider, lets the module's provideGameProductPresenter$app_release expose it as
 * Presenter<GameProductContracts.View>, and returns it after confirming it is non-null.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.shopping.gameproduct.GameProductContracts;
import com.melvonix.android.iqtrivia.ui.shopping.gameproduct.GameProductPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideGameProductPresenter$app_releaseFactory
        implements Factory<GameProductContracts.Presenter<GameProductContracts.View>> {
    private final FragmentModule module;

    private final Provider<GameProductPresenter> gameProductPresenterProvider;

    public FragmentModule_ProvideGameProductPresenter$app_releaseFactory(
            FragmentModule module,
            Provider<GameProductPresenter> gameProductPresenterProvider) {
        // Both references are required; the asserts check that only when assertions are enabled,
        // so otherwise a null slips through until get() dereferences it.
        assert module != null;
        this.module = module;
        assert gameProductPresenterProvider != null;
        this.gameProductPresenterProvider = gameProductPresenterProvider;
    }

    @Override
    public GameProductContracts.Presenter<GameProductContracts.View> get() {
        // The provider's get() runs before the module method; if either throws, nothing is
        // returned, and a null module result raises NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideGameProductPresenter$app_release(gameProductPresenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GameProductContracts.Presenter<GameProductContracts.View>> create(
            FragmentModule module,
            Provider<GameProductPresenter> gameProductPresenterProvider) {
        return new FragmentModule_ProvideGameProductPresenter$app_releaseFactory(
                module, gameProductPresenterProvider);
    }
}
