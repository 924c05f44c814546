/*
 * Creates ExchangePointPresenter objects for the injection graph. Each get call obtains an
 * IDataManager from dataManagerProvider and constructs a presenter with it. It then applies
 * exchangePointPresenterMembersInjector to that new presenter and returns the presenter. The two
 * collaborators are fixed when the factory is built, either directly or through the static create
 * method.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ExchangePointPresenter_Factory implements Factory<ExchangePointPresenter> {
  private final MembersInjector<ExchangePointPresenter> exchangePointPresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public ExchangePointPresenter_Factory(
      MembersInjector<ExchangePointPresenter> exchangePointPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    // With assertions off, these checks do nothing and a null argument is simply stored.
    assert exchangePointPresenterMembersInjector != null;
    this.exchangePointPresenterMembersInjector = exchangePointPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ExchangePointPresenter get() {
    // Construction must come before member injection, because the injector needs an existing
    // instance to work on.
    return MembersInjectors.injectMembers(
        exchangePointPresenterMembersInjector, new ExchangePointPresenter(dataManagerProvider.get()));
  }

  public static Factory<ExchangePointPresenter> create(
      MembersInjector<ExchangePointPresenter> exchangePointPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    return new ExchangePointPresenter_Factory(exchangePointPresenterMembersInjector, dataManagerProvider);
  }
}
