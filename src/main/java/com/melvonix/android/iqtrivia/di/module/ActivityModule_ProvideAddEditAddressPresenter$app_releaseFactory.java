/*
 * Supplies the AddEditAddressContracts presenter. get() pulls a concrete AddEditAddressPresenter
 * from the injected provider, hands it to the module's provide method, and returns the module's
 * result after a null check. Callers that depend on the contract interface receive whatever the
 * module returns for that concrete instance.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.shopping.addeditaddress.AddEditAddressContracts;
import com.melvonix.android.iqtrivia.ui.shopping.addeditaddress.AddEditAddressPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideAddEditAddressPresenter$app_releaseFactory implements Factory<AddEditAddressContracts.Presenter<AddEditAddressContracts.View>> {

    private final ActivityModule module;
    private final Provider<AddEditAddressPresenter> addEditAddressPresenterProvider;

    public ActivityModule_ProvideAddEditAddressPresenter$app_releaseFactory(ActivityModule module, Provider<AddEditAddressPresenter> addEditAddressPresenterProvider) {
        assert null != module;
        this.module = module;
        // Like the module check above, this assert is skipped unless assertions are enabled.
        assert null != addEditAddressPresenterProvider;
        this.addEditAddressPresenterProvider = addEditAddressPresenterProvider;
    }

    public static Factory<AddEditAddressContracts.Presenter<AddEditAddressContracts.View>> create(ActivityModule module, Provider<AddEditAddressPresenter> addEditAddressPresenterProvider) {
        return new ActivityModule_ProvideAddEditAddressPresenter$app_releaseFactory(module, addEditAddressPresenterProvider);
    }

    @Override
    public AddEditAddressContracts.Presenter<AddEditAddressContracts.View> get() {
        // Each call asks the provider again and re-invokes the module method; nothing is cached
        // here. A null result throws NullPointerException carrying the message shown.
        return Preconditions.checkNotNull(module.provideAddEditAddressPresenter$app_release(addEditAddressPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
