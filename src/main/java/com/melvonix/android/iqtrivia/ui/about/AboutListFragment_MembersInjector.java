/*
 * Fills the dataManager field of an AboutListFragment that already exists, using the IDataManager
 * provider given at construction. The field holds the provider's result only after injectMembers
 * has run.
 */
package com.melvonix.android.iqtrivia.ui.about;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutListFragment_MembersInjector implements MembersInjector<AboutListFragment> {
  private final Provider<IDataManager> dataManagerProvider;

  public AboutListFragment_MembersInjector(Provider<IDataManager> dataManagerProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(AboutListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment requires dataManager to be non-private in the fragment, which works
    // because this injector sits in the same package.
    instance.dataManager = dataManagerProvider.get();
  }

  public static MembersInjector<AboutListFragment> create(Provider<IDataManager> dataManagerProvider) {  
    return new AboutListFragment_MembersInjector(dataManagerProvider);
  }
}
