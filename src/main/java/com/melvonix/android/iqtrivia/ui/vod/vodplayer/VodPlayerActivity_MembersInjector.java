/*
 * Sets the dialog helper and presenter fields on a VodPlayerActivity that already exists, taking
 * one value from each of the two providers stored at construction. Callers get an injector through
 * create or the constructor, then call injectMembers once they have the activity instance.
 */
package com.melvonix.android.iqtrivia.ui.vod.vodplayer;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class VodPlayerActivity_MembersInjector implements MembersInjector<VodPlayerActivity> {
	private final Provider<DialogHelper> dialogHelperProvider;
	private final Provider<VodPlayerContracts.Presenter<VodPlayerContracts.View>> mPresenterProvider;

	public VodPlayerActivity_MembersInjector(Provider<DialogHelper> dialogHelperProvider,
					Provider<VodPlayerContracts.Presenter<VodPlayerContracts.View>> mPresenterProvider) {
		// Java assert statements run only when assertions are enabled, so with them off a null
		// provider is stored here without any check.
		assert dialogHelperProvider != null;
		this.dialogHelperProvider = dialogHelperProvider;
		assert mPresenterProvider != null;
		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<VodPlayerActivity> create(Provider<DialogHelper> dialogHelperProvider,
					Provider<VodPlayerContracts.Presenter<VodPlayerContracts.View>> mPresenterProvider) {
		return new VodPlayerActivity_MembersInjector(dialogHelperProvider, mPresenterProvider);
	}

	@Override
	public void injectMembers(VodPlayerActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.dialogHelper = dialogHelperProvider.get();
		instance.mPresenter = mPresenterProvider.get();
	}

}
