/*
 * Supplies a Gson instance by calling provideGson$app_release on the held
 * ApplicationModule.Companion each time get runs. It takes no dependencies.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_Companion_ProvideGson$app_releaseFactory
        implements Factory<Gson> {
  private final ApplicationModule.Companion module;

  public ApplicationModule_Companion_ProvideGson$app_releaseFactory(ApplicationModule.Companion module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    // Whether one Gson is shared or a new one is built per call is decided by that module method,
    // not here. A null result throws.
    return Preconditions.checkNotNull(
        module.provideGson$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(ApplicationModule.Companion module) {
    return new ApplicationModule_Companion_ProvideGson$app_releaseFactory(module);
  }
}
