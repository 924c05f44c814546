/*
 * Produces a new QuestionDetailPresenter on every get(). An IDataManager is fetched from the
 * provider and handed to the constructor. The stored members injector then fills the presenter's
 * remaining fields before the presenter is returned. Field injection always follows construction,
 * so the constructor can rely only on the data manager argument.
 */
package com.melvonix.android.iqtrivia.ui.game.questiondetail;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class QuestionDetailPresenter_Factory implements Factory<QuestionDetailPresenter> {
  private final MembersInjector<QuestionDetailPresenter> questionDetailPresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public QuestionDetailPresenter_Factory(
      MembersInjector<QuestionDetailPresenter> questionDetailPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    assert questionDetailPresenterMembersInjector != null;
    this.questionDetailPresenterMembersInjector = questionDetailPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public QuestionDetailPresenter get() {
    // The data manager is requested once per get() call. Whether repeated calls share one
    // IDataManager depends on the provider passed in.
    return MembersInjectors.injectMembers(
        questionDetailPresenterMembersInjector,
        new QuestionDetailPresenter(dataManagerProvider.get()));
  }

  public static Factory<QuestionDetailPresenter> create(
      MembersInjector<QuestionDetailPresenter> questionDetailPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    return new QuestionDetailPresenter_Factory(questionDetailPresenterMembersInjector, dataManagerProvider);
  }
}
