/*
 * Produces a fresh CongratulationPresenter for each get() call by passing an IDataManager to its
 * constructor and then handing the object to the stored members injector. Both collaborators are
 * captured once in the constructor and shared by all presenters this factory builds.
 */
package com.melvonix.android.iqtrivia.ui.game.congratulation;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CongratulationPresenter_Factory implements Factory<CongratulationPresenter> {
  private final MembersInjector<CongratulationPresenter> congratulationPresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public CongratulationPresenter_Factory(MembersInjector<CongratulationPresenter> congratulationPresenterMembersInjector, Provider<IDataManager> dataManagerProvider) {  
    assert congratulationPresenterMembersInjector != null;
    this.congratulationPresenterMembersInjector = congratulationPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static Factory<CongratulationPresenter> create(MembersInjector<CongratulationPresenter> congratulationPresenterMembersInjector, Provider<IDataManager> dataManagerProvider) {  
    return new CongratulationPresenter_Factory(congratulationPresenterMembersInjector, dataManagerProvider);
  }

  @Override
  public CongratulationPresenter get() {  
    // dataManagerProvider.get() runs before construction, so a failure there means no presenter is
    // created and the injector is never invoked.
    return MembersInjectors.injectMembers(congratulationPresenterMembersInjector, new CongratulationPresenter(dataManagerProvider.get()));
  }
}
