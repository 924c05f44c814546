/*
 * Supplies a PointsReferralCodeFragment with its DialogHelper and referral-code presenter by
 * assigning the dialogHelper and mPresenter fields directly. The constructor and create only
 * record the two providers. A later injectMembers call draws one value from each provider and
 * writes them in that order, after rejecting a null fragment.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PointsReferralCodeFragment_MembersInjector
    implements MembersInjector<PointsReferralCodeFragment> {

  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<PointsReferralCodeContracts.Presenter<PointsReferralCodeContracts.View>>
      mPresenterProvider;

  public PointsReferralCodeFragment_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<PointsReferralCodeContracts.Presenter<PointsReferralCodeContracts.View>> mPresenterProvider) {
    // Without enabled assertions these lines check nothing, so a null provider is accepted and
    // only fails at its first get.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PointsReferralCodeFragment> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<PointsReferralCodeContracts.Presenter<PointsReferralCodeContracts.View>> mPresenterProvider) {
    return new PointsReferralCodeFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(PointsReferralCodeFragment instance) {
    // Failing fast on a null fragment keeps both providers from being called for an injection that
    // cannot complete.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
