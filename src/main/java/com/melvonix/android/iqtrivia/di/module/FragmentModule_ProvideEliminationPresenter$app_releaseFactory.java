/*
 * Provides the EliminationContracts presenter by pulling an EliminationPresenter from its
 * provider, passing it to the module's provideEliminationPresenter$app_release and returning that
 * result as Presenter<EliminationContracts.View> when it is non-null.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.game.eleimination.EliminationContracts;
import com.melvonix.android.iqtrivia.ui.game.eleimination.EliminationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideEliminationPresenter$app_releaseFactory
        implements Factory<EliminationContracts.Presenter<EliminationContracts.View>> {
    private final FragmentModule module;

    /**
     * Supplies the concrete presenter that get() forwards to the module; it is resolved lazily, on
     * each get() rather than at construction.
     */
    private final Provider<EliminationPresenter> eliminationPresenterProvider;

    public FragmentModule_ProvideEliminationPresenter$app_releaseFactory(
            FragmentModule module,
            Provider<EliminationPresenter> eliminationPresenterProvider) {
        assert module != null;
        this.module = module;
        assert eliminationPresenterProvider != null;
        this.eliminationPresenterProvider = eliminationPresenterProvider;
    }

    @Override
    public EliminationContracts.Presenter<EliminationContracts.View> get() {
        // If the module method returns null, checkNotNull throws NullPointerException with the
        // message below, so consumers never receive a null presenter from this factory.
        return Preconditions.checkNotNull(
                module.provideEliminationPresenter$app_release(eliminationPresenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<EliminationContracts.Presenter<EliminationContracts.View>> create(
            FragmentModule module,
            Provider<EliminationPresenter> eliminationPresenterProvider) {
        return new FragmentModule_ProvideEliminationPresenter$app_releaseFactory(
                module, eliminationPresenterProvider);
    }
}
