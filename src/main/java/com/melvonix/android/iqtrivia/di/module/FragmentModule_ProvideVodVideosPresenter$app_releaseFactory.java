/*
 * Provides the video-on-demand videos contract presenter. get() takes a VodVideosPresenter from
 * the stored provider and returns the module's view of it, throwing if the module yields null.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.ui.vod.vodvideos.VodVideosContracts;
import com.melvonix.android.iqtrivia.ui.vod.vodvideos.VodVideosPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideVodVideosPresenter$app_releaseFactory implements Factory<VodVideosContracts.Presenter<VodVideosContracts.View>> {
  private final FragmentModule module;

  private final Provider<VodVideosPresenter> vodVideosPresenterProvider;

  public FragmentModule_ProvideVodVideosPresenter$app_releaseFactory(FragmentModule module, Provider<VodVideosPresenter> vodVideosPresenterProvider) {  
    assert module != null;
    this.module = module;
    assert vodVideosPresenterProvider != null;
    this.vodVideosPresenterProvider = vodVideosPresenterProvider;
  }

  @Override
  public VodVideosContracts.Presenter<VodVideosContracts.View> get() {  
    // The concrete presenter and the returned contract type differ, so the module method is where
    // the concrete class is exposed as the interface; the factory itself does no casting.
    return Preconditions.checkNotNull(module.provideVodVideosPresenter$app_release(vodVideosPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VodVideosContracts.Presenter<VodVideosContracts.View>> create(FragmentModule module, Provider<VodVideosPresenter> vodVideosPresenterProvider) {  
    return new FragmentModule_ProvideVodVideosPresenter$app_releaseFactory(module, vodVideosPresenterProvider);
  }
}
