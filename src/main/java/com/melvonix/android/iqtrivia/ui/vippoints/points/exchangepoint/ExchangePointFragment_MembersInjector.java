/*
 * Writes a DialogHelper and an exchange-point presenter into the matching fields of an
 * ExchangePointFragment. The providers are only stored when the injector is built through the
 * constructor or create. Each call to injectMembers then pulls one value from each provider,
 * setting dialogHelper first and mPresenter second.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangePointFragment_MembersInjector
    implements MembersInjector<ExchangePointFragment> {

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<ExchangePointContracts.Presenter<ExchangePointContracts.View>>
      mPresenterProvider;

  public ExchangePointFragment_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ExchangePointContracts.Presenter<ExchangePointContracts.View>> mPresenterProvider) {
    // These asserts are skipped when assertions are disabled, so a null provider then surfaces
    // only when injection first calls get.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExchangePointFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<ExchangePointContracts.Presenter<ExchangePointContracts.View>> mPresenterProvider) {
    return new ExchangePointFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ExchangePointFragment instance) {
    // The explicit NullPointerException fires before either provider's get is called, so a null
    // fragment causes no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
