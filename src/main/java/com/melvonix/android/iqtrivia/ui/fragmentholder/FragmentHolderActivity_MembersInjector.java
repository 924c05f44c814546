/*
 * Sets the dialogHelper and mPresenter fields of an existing FragmentHolderActivity from two
 * providers kept since construction. Values are fetched only inside injectMembers, dialogHelper
 * first and then mPresenter. A failure in the second leaves the activity with only dialogHelper
 * set.
 */
package com.melvonix.android.iqtrivia.ui.fragmentholder;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentHolderActivity_MembersInjector implements MembersInjector<FragmentHolderActivity> {
  private final Provider<DialogHelper> dialogHelperProvider;

  /**
   * Typed to the presenter contract with the View contract as its parameter, so any binding that
   * satisfies that interface can be supplied here.
   */
  private final Provider<FragmentHolderContracts.Presenter<FragmentHolderContracts.View>> mPresenterProvider;

  public FragmentHolderActivity_MembersInjector(Provider<DialogHelper> dialogHelperProvider, Provider<FragmentHolderContracts.Presenter<FragmentHolderContracts.View>> mPresenterProvider) {  
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FragmentHolderActivity> create(Provider<DialogHelper> dialogHelperProvider, Provider<FragmentHolderContracts.Presenter<FragmentHolderContracts.View>> mPresenterProvider) {  
      return new FragmentHolderActivity_MembersInjector(dialogHelperProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(FragmentHolderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dialogHelper = dialogHelperProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }
}
