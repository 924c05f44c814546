/*
 * Produces AddEditAddressPresenter instances: get fetches a data manager, passes it to a new
 * presenter's constructor, then has the members injector fill that presenter's remaining
 * injectable members before returning it. Every get call allocates a new presenter.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addeditaddress;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddEditAddressPresenter_Factory implements Factory<AddEditAddressPresenter> {
  private final MembersInjector<AddEditAddressPresenter>
      addEditAddressPresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public AddEditAddressPresenter_Factory(
      MembersInjector<AddEditAddressPresenter> addEditAddressPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    // With assertions off, a null argument passes through here and fails only when get
    // dereferences it.
    assert addEditAddressPresenterMembersInjector != null;
    this.addEditAddressPresenterMembersInjector = addEditAddressPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AddEditAddressPresenter get() {
    // Order matters: the data manager must exist for the constructor, and members injection runs
    // on the finished object, which MembersInjectors.injectMembers returns unchanged.
    return MembersInjectors.injectMembers(
        addEditAddressPresenterMembersInjector, new AddEditAddressPresenter(dataManagerProvider.get()));
  }

  public static Factory<AddEditAddressPresenter> create(
      MembersInjector<AddEditAddressPresenter> addEditAddressPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    // Only wraps the constructor.
    return new AddEditAddressPresenter_Factory(addEditAddressPresenterMembersInjector, dataManagerProvider);
  }
}
