/*
 * Supplies the GameLoungeContracts presenter by drawing a GameLoungePresenter from its provider,
 * passing it through the module's provideGameLoungePresenter$app_release and returning the result
 * typed as Presenter<GameLoungeContracts.View> if it is non-null.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.game.gamelounge.GameLoungeContracts;
import com.melvonix.android.iqtrivia.ui.game.gamelounge.GameLoungePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideGameLoungePresenter$app_releaseFactory
        implements Factory<GameLoungeContracts.Presenter<GameLoungeContracts.View>> {
    private final FragmentModule module;

    /**
     * Resolved on every get(), so this factory's output is only as shared as the provider's own
     * binding makes it.
     */
    private final Provider<GameLoungePresenter> gameLoungePresenterProvider;

    public FragmentModule_ProvideGameLoungePresenter$app_releaseFactory(
            FragmentModule module,
            Provider<GameLoungePresenter> gameLoungePresenterProvider) {
        // Null arguments are caught here only under enabled assertions.
        assert module != null;
        this.module = module;
        assert gameLoungePresenterProvider != null;
        this.gameLoungePresenterProvider = gameLoungePresenterProvider;
    }

    @Override
    public GameLoungeContracts.Presenter<GameLoungeContracts.View> get() {
        // The non-null check turns a null module result into an immediate NullPointerException
        // with the message below.
        return Preconditions.checkNotNull(
                module.provideGameLoungePresenter$app_release(gameLoungePresenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GameLoungeContracts.Presenter<GameLoungeContracts.View>> create(
            FragmentModule module,
            Provider<GameLoungePresenter> gameLoungePresenterProvider) {
        return new FragmentModule_ProvideGameLoungePresenter$app_releaseFactory(
                module, gameLoungePresenterProvider);
    }
}
