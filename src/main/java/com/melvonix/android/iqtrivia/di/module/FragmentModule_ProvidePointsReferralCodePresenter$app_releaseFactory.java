/*
 * Supplies the points referral-code presenter, typed as its contract interface, to the dependency
 * graph. Each get() asks the stored provider for a concrete PointsReferralCodePresenter and hands
 * it to the module's provide method, whose return value becomes the result. The constructor and
 * create() only capture the module and provider, so nothing is built until get() runs, and every
 * get() repeats the provider lookup.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode.PointsReferralCodeContracts;
import com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode.PointsReferralCodePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvidePointsReferralCodePresenter$app_releaseFactory implements Factory<PointsReferralCodeContracts.Presenter<PointsReferralCodeContracts.View>> {
  private final FragmentModule module;

  private final Provider<PointsReferralCodePresenter> pointsReferralCodeFragmentProvider;

  public FragmentModule_ProvidePointsReferralCodePresenter$app_releaseFactory(FragmentModule module, Provider<PointsReferralCodePresenter> pointsReferralCodeFragmentProvider) {  
    // The assert only checks when assertions are enabled; otherwise a null module is stored and
    // shows up as a NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert pointsReferralCodeFragmentProvider != null;
    this.pointsReferralCodeFragmentProvider = pointsReferralCodeFragmentProvider;
  }

  @Override
  public PointsReferralCodeContracts.Presenter<PointsReferralCodeContracts.View> get() {  
    return Preconditions.checkNotNull(module.providePointsReferralCodePresenter$app_release(pointsReferralCodeFragmentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PointsReferralCodeContracts.Presenter<PointsReferralCodeContracts.View>> create(FragmentModule module, Provider<PointsReferralCodePresenter> pointsReferralCodeFragmentProvider) {  
    return new FragmentModule_ProvidePointsReferralCodePresenter$app_releaseFactory(module, pointsReferralCodeFragmentProvider);
  }
}
