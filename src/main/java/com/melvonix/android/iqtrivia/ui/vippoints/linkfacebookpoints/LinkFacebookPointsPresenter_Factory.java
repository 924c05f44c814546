/*
 * Creates a LinkFacebookPointsPresenter on every get() call by passing the IDataManager from the
 * provider to its constructor, then running the stored members injector over the new object.
 * create() simply wraps the public constructor.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LinkFacebookPointsPresenter_Factory
    implements Factory<LinkFacebookPointsPresenter> {
  private final MembersInjector<LinkFacebookPointsPresenter>
      linkFacebookPointsPresenterMembersInjector;

  private final Provider<IDataManager> dataManagerProvider;

  public LinkFacebookPointsPresenter_Factory(
      MembersInjector<LinkFacebookPointsPresenter> linkFacebookPointsPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    // The null checks on both arguments apply only when assertions are enabled at runtime.
    assert linkFacebookPointsPresenterMembersInjector != null;
    this.linkFacebookPointsPresenterMembersInjector =
        linkFacebookPointsPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LinkFacebookPointsPresenter get() {
    // Construction happens before member injection, so members set by the injector are not yet set
    // inside the constructor; the returned presenter is the instance the injector received.
    return MembersInjectors.injectMembers(
        linkFacebookPointsPresenterMembersInjector,
        new LinkFacebookPointsPresenter(dataManagerProvider.get()));
  }

  public static Factory<LinkFacebookPointsPresenter> create(
      MembersInjector<LinkFacebookPointsPresenter> linkFacebookPointsPresenterMembersInjector,
      Provider<IDataManager> dataManagerProvider) {
    return new LinkFacebookPointsPresenter_Factory(
        linkFacebookPointsPresenterMembersInjector, dataManagerProvider);
  }
}
