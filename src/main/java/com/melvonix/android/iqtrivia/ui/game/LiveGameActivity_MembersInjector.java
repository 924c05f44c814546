/*
 * Sets the dataManager field of an existing LiveGameActivity from a provider stored at
 * construction. create is a static shortcut for the constructor.
 */
package com.melvonix.android.iqtrivia.ui.game;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveGameActivity_MembersInjector implements MembersInjector<LiveGameActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  public LiveGameActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {  
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<LiveGameActivity> create(Provider<IDataManager> dataManagerProvider) {  
      return new LiveGameActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(LiveGameActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on every call rather than once, so what each activity receives
    // depends on how that provider is bound.
    instance.dataManager = dataManagerProvider.get();
  }
}
