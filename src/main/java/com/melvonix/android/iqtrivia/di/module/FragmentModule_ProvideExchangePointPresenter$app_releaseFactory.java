/*
 * Supplies the ExchangePointContracts presenter: get() obtains an ExchangePointPresenter from the
 * provider, runs it through the module's provideExchangePointPresenter$app_release and returns the
 * resulting Presenter<ExchangePointContracts.View>, rejecting null.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint.ExchangePointContracts;
import com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint.ExchangePointPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideExchangePointPresenter$app_releaseFactory
        implements Factory<ExchangePointContracts.Presenter<ExchangePointContracts.View>> {
    private final FragmentModule module;

    private final Provider<ExchangePointPresenter> exchangePointPresenterProvider;

    public FragmentModule_ProvideExchangePointPresenter$app_releaseFactory(
            FragmentModule module,
            Provider<ExchangePointPresenter> exchangePointPresenterProvider) {
        // These asserts only fire with assertions enabled; in a normal run a null module or
        // provider is accepted here and the failure appears on the first get().
        assert module != null;
        this.module = module;
        assert exchangePointPresenterProvider != null;
        this.exchangePointPresenterProvider = exchangePointPresenterProvider;
    }

    @Override
    public ExchangePointContracts.Presenter<ExchangePointContracts.View> get() {
        // Evaluation order is provider first, module second; an exception thrown by the provider
        // therefore stops get() before the module method is reached.
        return Preconditions.checkNotNull(
                module.provideExchangePointPresenter$app_release(exchangePointPresenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ExchangePointContracts.Presenter<ExchangePointContracts.View>> create(
            FragmentModule module,
            Provider<ExchangePointPresenter> exchangePointPresenterProvider) {
        return new FragmentModule_ProvideExchangePointPresenter$app_releaseFactory(
                module, exchangePointPresenterProvider);
    }
}
