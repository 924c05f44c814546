/*
 * Supplies the FragmentHolderContracts presenter. A concrete FragmentHolderPresenter comes from
 * the stored provider and is given to the module's provide method. The result is returned only
 * when it is non-null. The module and provider are set once in the constructor and never replaced.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderContracts;
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideFragmentHolderPresenter$app_releaseFactory implements Factory<FragmentHolderContracts.Presenter<FragmentHolderContracts.View>> {

    private final ActivityModule module;
    private final Provider<FragmentHolderPresenter> fragmentHolderPresenterProvider;

    public ActivityModule_ProvideFragmentHolderPresenter$app_releaseFactory(ActivityModule module, Provider<FragmentHolderPresenter> fragmentHolderPresenterProvider) {
        assert null != module;
        this.module = module;
        // This assert is the only guard on the provider, and it is inactive unless assertions are
        // enabled; a null provider then fails at the first get().
        assert null != fragmentHolderPresenterProvider;
        this.fragmentHolderPresenterProvider = fragmentHolderPresenterProvider;
    }

    public static Factory<FragmentHolderContracts.Presenter<FragmentHolderContracts.View>> create(ActivityModule module, Provider<FragmentHolderPresenter> fragmentHolderPresenterProvider) {
        return new ActivityModule_ProvideFragmentHolderPresenter$app_releaseFactory(module, fragmentHolderPresenterProvider);
    }

    @Override
    public FragmentHolderContracts.Presenter<FragmentHolderContracts.View> get() {
        // The provider is resolved on every call, so a new concrete presenter reaches the module
        // each time unless the provider itself reuses one; a null result throws
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideFragmentHolderPresenter$app_release(fragmentHolderPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
