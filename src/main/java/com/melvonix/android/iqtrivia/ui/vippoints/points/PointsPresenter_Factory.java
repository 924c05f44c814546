/*
 * Builds PointsPresenter objects on request. get first takes a data manager from its provider and
 * passes it to the presenter constructor, then runs the stored members injector on the new
 * presenter and returns it. Constructor arguments are therefore in place before any field or
 * method injection, and every get call constructs a new presenter.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PointsPresenter_Factory implements Factory<PointsPresenter> {
  private final MembersInjector<PointsPresenter> pointsPresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public PointsPresenter_Factory(
      MembersInjector<PointsPresenter> pointsPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    assert pointsPresenterMembersInjector != null;
    this.pointsPresenterMembersInjector = pointsPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PointsPresenter get() {
    // MembersInjectors.injectMembers hands back the same instance it injected, so the returned
    // presenter is the fully populated one.
    return MembersInjectors.injectMembers(
        pointsPresenterMembersInjector, new PointsPresenter(dataManagerProvider.get()));
  }

  public static Factory<PointsPresenter> create(
      MembersInjector<PointsPresenter> pointsPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    return new PointsPresenter_Factory(pointsPresenterMembersInjector, dataManagerProvider);
  }
}
