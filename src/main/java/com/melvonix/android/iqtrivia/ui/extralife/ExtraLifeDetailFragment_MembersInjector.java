/*
 * Sets the dataManager field of an existing ExtraLifeDetailFragment from a stored provider. The
 * provider is asked for a value on each injectMembers call, not when the injector is built.
 */
package com.melvonix.android.iqtrivia.ui.extralife;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExtraLifeDetailFragment_MembersInjector implements MembersInjector<ExtraLifeDetailFragment> {
  private final Provider<IDataManager> dataManagerProvider;

  public ExtraLifeDetailFragment_MembersInjector(Provider<IDataManager> dataManagerProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ExtraLifeDetailFragment> create(Provider<IDataManager> dataManagerProvider) {  
      return new ExtraLifeDetailFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ExtraLifeDetailFragment instance) {
    // A null target is rejected before the provider is touched, so no value is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }
}
