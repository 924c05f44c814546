/*
 * Creates a new EliminationPresenter on each get() by calling its constructor with an IDataManager
 * and then running the stored members injector on the result. The factory keeps no presenter, so
 * two get() calls return two distinct objects.
 */
package com.melvonix.android.iqtrivia.ui.game.eleimination;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EliminationPresenter_Factory implements Factory<EliminationPresenter> {
  private final MembersInjector<EliminationPresenter> eliminationPresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  /**
   * Both arguments are kept for the factory's lifetime. The asserts reject null only when
   * assertions are enabled.
   */
  public EliminationPresenter_Factory(MembersInjector<EliminationPresenter> eliminationPresenterMembersInjector, Provider<IDataManager> dataManagerProvider) {  
    assert eliminationPresenterMembersInjector != null;
    this.eliminationPresenterMembersInjector = eliminationPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static Factory<EliminationPresenter> create(MembersInjector<EliminationPresenter> eliminationPresenterMembersInjector, Provider<IDataManager> dataManagerProvider) {  
    return new EliminationPresenter_Factory(eliminationPresenterMembersInjector, dataManagerProvider);
  }

  @Override
  public EliminationPresenter get() {  
    return MembersInjectors.injectMembers(eliminationPresenterMembersInjector, new EliminationPresenter(dataManagerProvider.get()));
  }
}
