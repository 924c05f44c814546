/*
 * Builds VodPlayerPresenter objects. Each get call asks the data manager provider for a value and
 * passes it to the presenter's constructor. It then hands the new presenter to the stored members
 * injector, so field injection has run before the presenter is returned.
 */
package com.melvonix.android.iqtrivia.ui.vod.vodplayer;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class VodPlayerPresenter_Factory implements Factory<VodPlayerPresenter> {
	private final MembersInjector<VodPlayerPresenter> vodPlayerPresenterMembersInjector;
	private final Provider<IDataManager> dataManagerProvider;

	public VodPlayerPresenter_Factory(MembersInjector<VodPlayerPresenter> vodPlayerPresenterMembersInjector,
					Provider<IDataManager> dataManagerProvider) {
		assert vodPlayerPresenterMembersInjector != null;
		this.vodPlayerPresenterMembersInjector = vodPlayerPresenterMembersInjector;
		assert dataManagerProvider != null;
		this.dataManagerProvider = dataManagerProvider;
	}

	@Override
	public VodPlayerPresenter get() {
		// Constructor injection must come first and member injection second, because fields can
		// only be set on an instance that exists; the object returned by
		// MembersInjectors.injectMembers is the result.
		return MembersInjectors.injectMembers(vodPlayerPresenterMembersInjector, new VodPlayerPresenter(dataManagerProvider.get()));
	}

	public static Factory<VodPlayerPresenter> create(MembersInjector<VodPlayerPresenter> vodPlayerPresenterMembersInjector,
					Provider<IDataManager> dataManagerProvider) {
		return new VodPlayerPresenter_Factory(vodPlayerPresenterMembersInjector, dataManagerProvider);
	}

}
