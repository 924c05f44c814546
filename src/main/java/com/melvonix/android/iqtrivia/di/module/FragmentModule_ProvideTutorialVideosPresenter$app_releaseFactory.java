/*
 * Provides the tutorial-videos contract presenter. The module and provider are fixed at
 * construction, and each get() resolves a fresh TutorialVideosPresenter lookup and passes it
 * through the module, returning the module's result only if it is non-null.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.tutorialvideos.TutorialVideosContracts;
import com.melvonix.android.iqtrivia.ui.tutorialvideos.TutorialVideosPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideTutorialVideosPresenter$app_releaseFactory implements Factory<TutorialVideosContracts.Presenter<TutorialVideosContracts.View>> {
  private final FragmentModule module;

  private final Provider<TutorialVideosPresenter> tutorialVideosPresenterProvider;

  public FragmentModule_ProvideTutorialVideosPresenter$app_releaseFactory(FragmentModule module, Provider<TutorialVideosPresenter> tutorialVideosPresenterProvider) {  
    // With assertions off, as is usual at run time, a null argument passes here unnoticed and
    // fails later at get() with a plain NullPointerException.
    assert module != null;
    this.module = module;
    assert tutorialVideosPresenterProvider != null;
    this.tutorialVideosPresenterProvider = tutorialVideosPresenterProvider;
  }

  @Override
  public TutorialVideosContracts.Presenter<TutorialVideosContracts.View> get() {  
    return Preconditions.checkNotNull(module.provideTutorialVideosPresenter$app_release(tutorialVideosPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TutorialVideosContracts.Presenter<TutorialVideosContracts.View>> create(FragmentModule module, Provider<TutorialVideosPresenter> tutorialVideosPresenterProvider) {  
    return new FragmentModule_ProvideTutorialVideosPresenter$app_releaseFactory(module, tutorialVideosPresenterProvider);
  }
}
