/*
 * Writes a DialogHelper and a LinkFacebookPoints presenter into the fields of an existing
 * LinkFacebookPointsActivity. Both providers are kept from construction and queried again on each
 * injectMembers call, so the providers' scoping decides whether activities get fresh or shared
 * objects.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkFacebookPointsActivity_MembersInjector
    implements MembersInjector<LinkFacebookPointsActivity> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<LinkFacebookPointsContracts.Presenter<LinkFacebookPointsContracts.View>>
      mPresenterProvider;

  public LinkFacebookPointsActivity_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<LinkFacebookPointsContracts.Presenter<LinkFacebookPointsContracts.View>>
          mPresenterProvider) {
    // These asserts guard against null providers only when assertions are enabled; otherwise the
    // null is stored and fails at injection time.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LinkFacebookPointsActivity> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<LinkFacebookPointsContracts.Presenter<LinkFacebookPointsContracts.View>>
          mPresenterProvider) {
    return new LinkFacebookPointsActivity_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(LinkFacebookPointsActivity instance) {
    // Throws for a null activity before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // dialogHelper is set before mPresenter; both are direct field writes, so the activity cannot
    // use them until this method has returned.
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
