/*
 * Fills a TutorialVideosFragment's dialogHelper and mPresenter fields from two providers held
 * since construction. Each injectMembers call asks both providers for a value, so object sharing
 * between fragments depends entirely on the providers passed to create() or the constructor.
 */
package com.melvonix.android.iqtrivia.ui.tutorialvideos;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialVideosFragment_MembersInjector
    implements MembersInjector<TutorialVideosFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<TutorialVideosContracts.Presenter<TutorialVideosContracts.View>>
      mPresenterProvider;

  public TutorialVideosFragment_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<TutorialVideosContracts.Presenter<TutorialVideosContracts.View>>
          mPresenterProvider) {
    // The asserts only guard against null providers when assertions are enabled; without them a
    // null is stored and causes a NullPointerException on injection.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TutorialVideosFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<TutorialVideosContracts.Presenter<TutorialVideosContracts.View>>
          mPresenterProvider) {
    return new TutorialVideosFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TutorialVideosFragment instance) {
    // A null fragment is rejected with an exception before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned in order, dialogHelper then mPresenter, so code in the fragment must
    // not read them until injection is done.
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
