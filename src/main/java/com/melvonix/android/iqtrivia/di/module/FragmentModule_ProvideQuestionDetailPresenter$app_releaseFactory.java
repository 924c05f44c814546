/*
 * Provides the question-detail contract presenter. get() pulls a QuestionDetailPresenter from the
 * stored provider, lets the module adapt it, and rejects a null result. The factory holds no
 * instance of its own, so whether callers share one presenter depends only on the provider's
 * behaviour.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.game.questiondetail.QuestionDetailContracts;
import com.melvonix.android.iqtrivia.ui.game.questiondetail.QuestionDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideQuestionDetailPresenter$app_releaseFactory implements Factory<QuestionDetailContracts.Presenter<QuestionDetailContracts.View>> {
  private final FragmentModule module;

  private final Provider<QuestionDetailPresenter> questionDetailPresenterProvider;

  public FragmentModule_ProvideQuestionDetailPresenter$app_releaseFactory(FragmentModule module, Provider<QuestionDetailPresenter> questionDetailPresenterProvider) {  
    assert module != null;
    this.module = module;
    assert questionDetailPresenterProvider != null;
    this.questionDetailPresenterProvider = questionDetailPresenterProvider;
  }

  @Override
  public QuestionDetailContracts.Presenter<QuestionDetailContracts.View> get() {  
    return Preconditions.checkNotNull(module.provideQuestionDetailPresenter$app_release(questionDetailPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the public constructor. It gives the component a Factory-typed handle, so
   * callers depend only on the Factory interface and never on this concrete class.
   */
  public static Factory<QuestionDetailContracts.Presenter<QuestionDetailContracts.View>> create(FragmentModule module, Provider<QuestionDetailPresenter> questionDetailPresenterProvider) {  
    return new FragmentModule_ProvideQuestionDetailPresenter$app_releaseFactory(module, questionDetailPresenterProvider);
  }
}
