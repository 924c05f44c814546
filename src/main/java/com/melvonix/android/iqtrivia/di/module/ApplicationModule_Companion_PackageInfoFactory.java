/*
 * Supplies a PackageInfo by passing the Context from its provider to the companion object's
 * packageInfo method on each get call.
 */
package com.melvonix.android.iqtrivia.di.module;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class ApplicationModule_Companion_PackageInfoFactory implements Factory<PackageInfo> {
  private final ApplicationModule.Companion module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_Companion_PackageInfoFactory(
      ApplicationModule.Companion module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public PackageInfo get() {
    return module.packageInfo(contextProvider.get());
  }

  public static Factory<PackageInfo> create(
      ApplicationModule.Companion module, Provider<Context> contextProvider) {
    return new ApplicationModule_Companion_PackageInfoFactory(module, contextProvider);
  }
}
