/*
 * Builds VodVideosPresenter objects. Each get call asks the data manager provider for a value and
 * passes it to the presenter's constructor. It then hands the new presenter to the stored members
 * injector, so field injection has run before the presenter is returned.
 */
package com.melvonix.android.iqtrivia.ui.vod.vodvideos;

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class VodVideosPresenter_Factory implements Factory<VodVideosPresenter> {
	private final MembersInjector<VodVideosPresenter> vodVideosPresenterMembersInjector;
	private final Provider<IDataManager> dataManagerProvider;

	public VodVideosPresenter_Factory(MembersInjector<VodVideosPresenter> vodVideosPresenterMembersInjector,
					Provider<IDataManager> dataManagerProvider) {
		assert vodVideosPresenterMembersInjector != null;
		this.vodVideosPresenterMembersInjector = vodVideosPresenterMembersInjector;
		assert dataManagerProvider != null;
		this.dataManagerProvider = dataManagerProvider;
	}

	@Override
	public VodVideosPresenter get() {
		// Constructor injection must come first and member injection second, because fields can
		// only be set on an instance that exists; the object returned by
		// MembersInjectors.injectMembers is the result.
		return MembersInjectors.injectMembers(vodVideosPresenterMembersInjector, new VodVideosPresenter(dataManagerProvider.get()));
	}

	public static Factory<VodVideosPresenter> create(MembersInjector<VodVideosPresenter> vodVideosPresenterMembersInjector,
					Provider<IDataManager> dataManagerProvider) {
		return new VodVideosPresenter_Factory(vodVideosPresenterMembersInjector, dataManagerProvider);
	}

}
