/*
 * Produces a fresh TutorialVideosPresenter on each get() call: the IDataManager from the provider
 * goes to the constructor, and the stored members injector then fills the new object's injected
 * members.
 */
package com.melvonix.android.iqtrivia.ui.tutorialvideos;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TutorialVideosPresenter_Factory implements Factory<TutorialVideosPresenter> {
  private final MembersInjector<TutorialVideosPresenter> tutorialVideosPresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public TutorialVideosPresenter_Factory(
      MembersInjector<TutorialVideosPresenter> tutorialVideosPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    // These checks only take effect when assertions are enabled; otherwise a null argument is kept
    // and fails in get().
    assert tutorialVideosPresenterMembersInjector != null;
    this.tutorialVideosPresenterMembersInjector = tutorialVideosPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TutorialVideosPresenter get() {
    // Because construction precedes member injection, the presenter's constructor cannot see
    // injector-set members; injectMembers returns the same presenter it received, which becomes
    // the result of get().
    return MembersInjectors.injectMembers(
        tutorialVideosPresenterMembersInjector,
        new TutorialVideosPresenter(dataManagerProvider.get()));
  }

  public static Factory<TutorialVideosPresenter> create(
      MembersInjector<TutorialVideosPresenter> tutorialVideosPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    return new TutorialVideosPresenter_Factory(
        tutorialVideosPresenterMembersInjector, dataManagerProvider);
  }
}
