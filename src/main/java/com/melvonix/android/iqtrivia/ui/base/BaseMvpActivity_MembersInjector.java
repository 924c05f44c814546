/*
 * Sets the dialog helper field of an existing base activity from a provider held since
 * construction; create builds the injector, and injectMembers assigns the field.
 */
package com.melvonix.android.iqtrivia.ui.base;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpActivity_MembersInjector implements MembersInjector<BaseMvpActivity> {
  private final Provider<DialogHelper> dialogHelperProvider;

  public BaseMvpActivity_MembersInjector(Provider<DialogHelper> dialogHelperProvider) {
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<BaseMvpActivity> create(Provider<DialogHelper> dialogHelperProvider) {
    return new BaseMvpActivity_MembersInjector(dialogHelperProvider);
  }

  @Override
  public void injectMembers(BaseMvpActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share one helper depends on how the
    // provider is bound.
    instance.dialogHelper = dialogHelperProvider.get();
  }
}
