/*
 * Fills the dataManager and gson fields of an existing IQTriviaMessagingService from two stored
 * providers. The providers are only held until injectMembers runs, and each call asks them for
 * values again.
 */
package com.melvonix.android.iqtrivia.ui.common.service;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IQTriviaMessagingService_MembersInjector implements MembersInjector<IQTriviaMessagingService> {
  private final Provider<IDataManager> dataManagerProvider;

  private final Provider<Gson> gsonProvider;

  public IQTriviaMessagingService_MembersInjector(Provider<IDataManager> dataManagerProvider, Provider<Gson> gsonProvider) {  
    // This is checked only when assertions are enabled. Otherwise a null provider is kept, and it
    // first fails when injectMembers calls get() on it.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<IQTriviaMessagingService> create(Provider<IDataManager> dataManagerProvider, Provider<Gson> gsonProvider) {  
      return new IQTriviaMessagingService_MembersInjector(dataManagerProvider, gsonProvider);
  }

  @Override
  public void injectMembers(IQTriviaMessagingService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If this first get() throws, gson is left unset.
    instance.dataManager = dataManagerProvider.get();
    instance.gson = gsonProvider.get();
  }
}
