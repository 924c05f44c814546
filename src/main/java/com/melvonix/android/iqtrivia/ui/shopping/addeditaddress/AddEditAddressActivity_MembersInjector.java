/*
 * Sets the dialog helper and contract-typed presenter on an AddEditAddressActivity that already
 * exists, each drawn from a provider given to the constructor. The activity is created elsewhere,
 * and this injector only fills its fields.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addeditaddress;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddEditAddressActivity_MembersInjector
    implements MembersInjector<AddEditAddressActivity> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<AddEditAddressContracts.Presenter<AddEditAddressContracts.View>> mPresenterProvider;

  public AddEditAddressActivity_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AddEditAddressContracts.Presenter<AddEditAddressContracts.View>> mPresenterProvider) {
    // These checks run only with assertions enabled; a null provider stored here would fail inside
    // injectMembers.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddEditAddressActivity> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<AddEditAddressContracts.Presenter<AddEditAddressContracts.View>> mPresenterProvider) {
    return new AddEditAddressActivity_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AddEditAddressActivity instance) {
    // Rejecting null first means neither provider is asked for a value when there is no target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned by name, so renaming them or making them private in
    // AddEditAddressActivity stops this from compiling; each call fetches fresh values from the
    // providers.
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
