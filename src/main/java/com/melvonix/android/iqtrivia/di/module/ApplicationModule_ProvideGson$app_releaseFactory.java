/*
 * Supplies Gson through the static ApplicationModule.provideGson$app_release. The factory
 * therefore holds no state, and create hands every caller the same INSTANCE.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideGson$app_releaseFactory
        implements Factory<Gson> {
  private static final ApplicationModule_ProvideGson$app_releaseFactory INSTANCE = new ApplicationModule_ProvideGson$app_releaseFactory();

  @Override
  public Gson get() {
    // Each get still calls the module method again, and a null result throws.
    return Preconditions.checkNotNull(
        ApplicationModule.provideGson$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create() {
    return INSTANCE;
  }
}
