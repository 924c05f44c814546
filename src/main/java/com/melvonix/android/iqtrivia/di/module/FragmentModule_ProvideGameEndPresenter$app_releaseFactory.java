/*
 * Provides the GameEndContracts presenter: get() obtains a GameEndPresenter from its provider,
 * hands it to the module's provideGameEndPresenter$app_release and returns the outcome as
 * Presenter<GameEndContracts.View>, refusing null.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.game.gameend.GameEndContracts;
import com.melvonix.android.iqtrivia.ui.game.gameend.GameEndPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideGameEndPresenter$app_releaseFactory
        implements Factory<GameEndContracts.Presenter<GameEndContracts.View>> {
    private final FragmentModule module;

    private final Provider<GameEndPresenter> gameEndPresenterProvider;

    public FragmentModule_ProvideGameEndPresenter$app_releaseFactory(
            FragmentModule module,
            Provider<GameEndPresenter> gameEndPresenterProvider) {
        // Assertions here guard the constructor only when enabled at runtime.
        assert module != null;
        this.module = module;
        assert gameEndPresenterProvider != null;
        this.gameEndPresenterProvider = gameEndPresenterProvider;
    }

    @Override
    public GameEndContracts.Presenter<GameEndContracts.View> get() {
        // Every call repeats the provider lookup and module call with no caching; a null module
        // result throws NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideGameEndPresenter$app_release(gameEndPresenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static factory method equivalent to calling the constructor with the same two arguments.
     */
    public static Factory<GameEndContracts.Presenter<GameEndContracts.View>> create(
            FragmentModule module,
            Provider<GameEndPresenter> gameEndPresenterProvider) {
        return new FragmentModule_ProvideGameEndPresenter$app_releaseFactory(
                module, gameEndPresenterProvider);
    }
}
