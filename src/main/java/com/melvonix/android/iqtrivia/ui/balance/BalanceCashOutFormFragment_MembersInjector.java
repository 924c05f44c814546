/*
 * Sets the data manager and dialog helper fields of an existing cash-out form fragment from two
 * providers held since construction; create builds the injector, and injectMembers assigns both
 * fields.
 */
package com.melvonix.android.iqtrivia.ui.balance;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;
import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BalanceCashOutFormFragment_MembersInjector implements MembersInjector<BalanceCashOutFormFragment> {
  private final Provider<IDataManager> dataManagerProvider;

  private final Provider<DialogHelper> dialogHelperProvider;

  public BalanceCashOutFormFragment_MembersInjector(
      Provider<IDataManager> dataManagerProvider, Provider<DialogHelper> dialogHelperProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider surfaces
    // as an exception inside injectMembers.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  public static MembersInjector<BalanceCashOutFormFragment> create(
      Provider<IDataManager> dataManagerProvider, Provider<DialogHelper> dialogHelperProvider) {
    return new BalanceCashOutFormFragment_MembersInjector(dataManagerProvider, dialogHelperProvider);
  }

  @Override
  public void injectMembers(BalanceCashOutFormFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    // Set after the data manager, so if that provider throws, this field is left untouched.
    instance.dialogHelper = dialogHelperProvider.get();
  }
}
