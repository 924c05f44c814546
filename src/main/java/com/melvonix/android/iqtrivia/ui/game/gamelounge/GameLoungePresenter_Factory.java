/*
 * Creates a fresh GameLoungePresenter each time get() is called. The constructor receives an
 * IDataManager taken from the stored provider. The stored members injector then fills the
 * presenter's injectable fields, and the finished object is returned. The two providers given at
 * construction are held for the factory's lifetime.
 */
package com.melvonix.android.iqtrivia.ui.game.gamelounge;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GameLoungePresenter_Factory implements Factory<GameLoungePresenter> {
  private final MembersInjector<GameLoungePresenter> gameLoungePresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public GameLoungePresenter_Factory(
      MembersInjector<GameLoungePresenter> gameLoungePresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    // The null checks here only take effect when assertions are enabled. Without them, a null
    // argument surfaces later as a NullPointerException inside get().
    assert gameLoungePresenterMembersInjector != null;
    this.gameLoungePresenterMembersInjector = gameLoungePresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GameLoungePresenter get() {
    return MembersInjectors.injectMembers(
        gameLoungePresenterMembersInjector, new GameLoungePresenter(dataManagerProvider.get()));
  }

  public static Factory<GameLoungePresenter> create(
      MembersInjector<GameLoungePresenter> gameLoungePresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    return new GameLoungePresenter_Factory(gameLoungePresenterMembersInjector, dataManagerProvider);
  }
}
