/*
 * Fills the injectable fields of a QuestionDetailFragment that already exists. The constructor
 * keeps a dialog-helper provider and a presenter provider. injectMembers reads one value from each
 * provider and assigns it to the fragment's dialogHelper and mPresenter fields, in that order.
 */
package com.melvonix.android.iqtrivia.ui.game.questiondetail;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionDetailFragment_MembersInjector implements MembersInjector<QuestionDetailFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<QuestionDetailContracts.Presenter<QuestionDetailContracts.View>> mPresenterProvider;

  public QuestionDetailFragment_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<QuestionDetailContracts.Presenter<QuestionDetailContracts.View>> mPresenterProvider) {
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * The static create only wraps the constructor, and its result is typed as the MembersInjector
   * interface rather than this class.
   */
  public static MembersInjector<QuestionDetailFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<QuestionDetailContracts.Presenter<QuestionDetailContracts.View>> mPresenterProvider) {
    return new QuestionDetailFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(QuestionDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
