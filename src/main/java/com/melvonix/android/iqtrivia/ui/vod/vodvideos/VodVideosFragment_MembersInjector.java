/*
 * Sets the dialog helper and presenter fields on a VodVideosFragment that already exists, taking
 * one value from each of the two providers stored at construction. Callers get an injector through
 * create or the constructor, then call injectMembers once they have the fragment instance.
 */
package com.melvonix.android.iqtrivia.ui.vod.vodvideos;

import com.melvonix.android.iqtrivia.utils.DialogHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class VodVideosFragment_MembersInjector implements MembersInjector<VodVideosFragment> {
	private final Provider<DialogHelper> dialogHelperProvider;
	private final Provider<VodVideosContracts.Presenter<VodVideosContracts.View>> mPresenterProvider;

	public VodVideosFragment_MembersInjector(Provider<DialogHelper> dialogHelperProvider,
					Provider<VodVideosContracts.Presenter<VodVideosContracts.View>> mPresenterProvider) {
		// Java assert statements run only when assertions are enabled, so with them off a null
		// provider is stored here without any check.
		assert dialogHelperProvider != null;
		this.dialogHelperProvider = dialogHelperProvider;
		assert mPresenterProvider != null;
		this.mPresenterProvider = mPresenterProvider;
	}

	public static MembersInjector<VodVideosFragment> create(Provider<DialogHelper> dialogHelperProvider,
					Provider<VodVideosContracts.Presenter<VodVideosContracts.View>> mPresenterProvider) {
		return new VodVideosFragment_MembersInjector(dialogHelperProvider, mPresenterProvider);
	}

	@Override
	public void injectMembers(VodVideosFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		instance.dialogHelper = dialogHelperProvider.get();
		instance.mPresenter = mPresenterProvider.get();
	}

}
