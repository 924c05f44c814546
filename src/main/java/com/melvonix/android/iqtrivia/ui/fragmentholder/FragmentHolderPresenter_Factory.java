/*
 * Builds a new FragmentHolderPresenter on every get() call. The IDataManager is passed through the
 * constructor, and then the stored members injector fills the presenter's injected fields before
 * the object is returned. The injector and provider are fixed at construction and reused for each
 * presenter built.
 */
package com.melvonix.android.iqtrivia.ui.fragmentholder;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FragmentHolderPresenter_Factory implements Factory<FragmentHolderPresenter> {
  private final MembersInjector<FragmentHolderPresenter> fragmentHolderPresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public FragmentHolderPresenter_Factory(MembersInjector<FragmentHolderPresenter> fragmentHolderPresenterMembersInjector, Provider<IDataManager> dataManagerProvider) {  
    assert fragmentHolderPresenterMembersInjector != null;
    this.fragmentHolderPresenterMembersInjector = fragmentHolderPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static Factory<FragmentHolderPresenter> create(MembersInjector<FragmentHolderPresenter> fragmentHolderPresenterMembersInjector, Provider<IDataManager> dataManagerProvider) {  
    return new FragmentHolderPresenter_Factory(fragmentHolderPresenterMembersInjector, dataManagerProvider);
  }

  @Override
  public FragmentHolderPresenter get() {  
    // Construction comes first, so any field injection runs on an object whose constructor already
    // received dataManager. MembersInjectors.injectMembers returns that same instance.
    return MembersInjectors.injectMembers(fragmentHolderPresenterMembersInjector, new FragmentHolderPresenter(dataManagerProvider.get()));
  }
}
