/*
 * Produces GameProductPresenter objects by calling its constructor with an IDataManager and then
 * letting a MembersInjector fill any injectable members. It is made through create and holds both
 * collaborators for its whole life.
 */
package com.melvonix.android.iqtrivia.ui.shopping.gameproduct;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GameProductPresenter_Factory implements Factory<GameProductPresenter> {
  private final MembersInjector<GameProductPresenter> gameProductPresenterMembersInjector;
  private final Provider<IDataManager> dataManagerProvider;

   public GameProductPresenter_Factory(
       MembersInjector<GameProductPresenter> gameProductPresenterMembersInjector,
       Provider<IDataManager> dataManagerProvider) {  
    // Both assert lines only act with assertions enabled, so a null argument normally surfaces
    // later, at the first get().
    assert gameProductPresenterMembersInjector != null;
    this.gameProductPresenterMembersInjector = gameProductPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public GameProductPresenter get() {  
    // The data manager provider is asked first, the new presenter is built with it, and the
    // injector then works on that instance, which is what get() returns; no instance is reused
    // between calls.
    return MembersInjectors.injectMembers(
        gameProductPresenterMembersInjector, new GameProductPresenter(dataManagerProvider.get()));
  }

  public static Factory<GameProductPresenter> create(
      MembersInjector<GameProductPresenter> gameProductPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {  
      return new GameProductPresenter_Factory(gameProductPresenterMembersInjector, dataManagerProvider);
  }
}
