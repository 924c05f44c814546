/*
 * Binds IPreferencesHelper through the static
 * ApplicationModule.providePreferencesHelper$app_release. Each get obtains an AppPreferencesHelper
 * from the stored provider, passes it in, and returns the result as the interface type.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.data.prefs.AppPreferencesHelper;
import com.melvonix.android.iqtrivia.data.prefs.IPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePreferencesHelper$app_releaseFactory
        implements Factory<IPreferencesHelper> {
  private final Provider<AppPreferencesHelper> appPreferencesHelperProvider;

  public ApplicationModule_ProvidePreferencesHelper$app_releaseFactory(
      Provider<AppPreferencesHelper> appPreferencesHelperProvider) {
    assert appPreferencesHelperProvider != null;
    this.appPreferencesHelperProvider = appPreferencesHelperProvider;
  }

  @Override
  public IPreferencesHelper get() {
    // No module instance is needed because the method is static. If it returns null, checkNotNull
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        ApplicationModule.providePreferencesHelper$app_release(appPreferencesHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPreferencesHelper> create(
      Provider<AppPreferencesHelper> appPreferencesHelperProvider) {
    return new ApplicationModule_ProvidePreferencesHelper$app_releaseFactory(appPreferencesHelperProvider);
  }
}
