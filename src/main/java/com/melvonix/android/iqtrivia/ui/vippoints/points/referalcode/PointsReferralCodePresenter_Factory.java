/*
 * Makes PointsReferralCodePresenter instances when the graph asks for one. get first retrieves an
 * IDataManager and constructs the presenter with it. It then hands that presenter to
 * pointsReferralCodePresenterMembersInjector for any remaining injection and returns the injected
 * instance. The injector and the data manager provider are fixed at construction, and create is
 * only a static shortcut to the constructor.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PointsReferralCodePresenter_Factory
    implements Factory<PointsReferralCodePresenter> {
  private final MembersInjector<PointsReferralCodePresenter> pointsReferralCodePresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public PointsReferralCodePresenter_Factory(
      MembersInjector<PointsReferralCodePresenter> pointsReferralCodePresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    // These asserts are active only when assertions are enabled, and otherwise null values are
    // stored without complaint.
    assert pointsReferralCodePresenterMembersInjector != null;
    this.pointsReferralCodePresenterMembersInjector = pointsReferralCodePresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PointsReferralCodePresenter get() {
    // MembersInjectors.injectMembers returns its second argument after injecting it, so the
    // constructed presenter is what get returns.
    return MembersInjectors.injectMembers(
        pointsReferralCodePresenterMembersInjector,
        new PointsReferralCodePresenter(dataManagerProvider.get()));
  }

  public static Factory<PointsReferralCodePresenter> create(
      MembersInjector<PointsReferralCodePresenter> pointsReferralCodePresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    return new PointsReferralCodePresenter_Factory(
        pointsReferralCodePresenterMembersInjector, dataManagerProvider);
  }
}
