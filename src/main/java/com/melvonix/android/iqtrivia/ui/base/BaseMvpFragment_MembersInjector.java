/*
 * Sets the dialog helper field of an existing base fragment from a provider held since
 * construction; create builds the injector, and injectMembers assigns the field.
 */
package com.melvonix.android.iqtrivia.ui.base;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpFragment_MembersInjector implements MembersInjector<BaseMvpFragment> {
  private final Provider<DialogHelper> dialogHelperProvider;

  public BaseMvpFragment_MembersInjector(Provider<DialogHelper> dialogHelperProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces later at
    // injectMembers instead.
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<BaseMvpFragment> create(Provider<DialogHelper> dialogHelperProvider) {
    return new BaseMvpFragment_MembersInjector(dialogHelperProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialogHelper = dialogHelperProvider.get();
  }
}
