/*
 * Supplies a Context by calling provideContext$app_release on the CustomViewModule instance passed
 * at construction, once per get call.
 */
package com.melvonix.android.iqtrivia.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CustomViewModule_ProvideContext$app_releaseFactory implements Factory<Context> {
  private final CustomViewModule module;

  public CustomViewModule_ProvideContext$app_releaseFactory(CustomViewModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // A null Context from the module is rejected with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideContext$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(CustomViewModule module) {
    return new CustomViewModule_ProvideContext$app_releaseFactory(module);
  }
}
