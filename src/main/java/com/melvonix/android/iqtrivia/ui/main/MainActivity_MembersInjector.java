/*
 * Sets the dialog helper and presenter fields on a MainActivity that already exists, taking each
 * value from a provider held since construction. Callers get the injector through create and then
 * call injectMembers on each activity instance.
 */
package com.melvonix.android.iqtrivia.ui.main;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DialogHelper> dialogHelperProvider;

  private final Provider<MainContracts.Presenter<MainContracts.View>> mPresenterProvider;

  public MainActivity_MembersInjector(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<MainContracts.Presenter<MainContracts.View>> mPresenterProvider) {
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<DialogHelper> dialogHelperProvider,
      Provider<MainContracts.Presenter<MainContracts.View>> mPresenterProvider) {
    return new MainActivity_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigning the fields directly means both must stay non-private in MainActivity; the dialog
    // helper is fetched before the presenter.
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
