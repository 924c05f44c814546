/*
 * Sets the data manager field of an existing base activity from a provider held since
 * construction; create builds the injector, and injectMembers does the assignment.
 */
package com.melvonix.android.iqtrivia.ui.base;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IQTriviaBaseActivity_MembersInjector implements MembersInjector<IQTriviaBaseActivity> {
  private final Provider<IDataManager> dataManagerProvider;

  public IQTriviaBaseActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<IQTriviaBaseActivity> create(
      Provider<IDataManager> dataManagerProvider) {
    return new IQTriviaBaseActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(IQTriviaBaseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written directly, so the field must stay visible to this package; get runs on every call, so
    // any sharing of one manager depends on the provider.
    instance.dataManager = dataManagerProvider.get();
  }
}
