/*
 * Builds a new GameEndPresenter on each get(). It asks the provider for an IDataManager, passes it
 * to the presenter's constructor, runs the stored members injector over the new object and returns
 * it. Because construction comes before field injection, injected fields are not yet set while the
 * constructor runs.
 */
package com.melvonix.android.iqtrivia.ui.game.gameend;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GameEndPresenter_Factory implements Factory<GameEndPresenter> {
  private final MembersInjector<GameEndPresenter> gameEndPresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public GameEndPresenter_Factory(
      MembersInjector<GameEndPresenter> gameEndPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    assert gameEndPresenterMembersInjector != null;
    this.gameEndPresenterMembersInjector = gameEndPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GameEndPresenter get() {
    // The same presenter instance that was constructed is the one that receives field injection,
    // and that instance is returned.
    return MembersInjectors.injectMembers(
        gameEndPresenterMembersInjector, new GameEndPresenter(dataManagerProvider.get()));
  }

  public static Factory<GameEndPresenter> create(
      MembersInjector<GameEndPresenter> gameEndPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    return new GameEndPresenter_Factory(gameEndPresenterMembersInjector, dataManagerProvider);
  }
}
