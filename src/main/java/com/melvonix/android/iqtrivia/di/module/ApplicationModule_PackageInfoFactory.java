/*
 * Supplies a possibly null PackageInfo by calling the static ApplicationModule.packageInfo with
 * the Context taken from its provider. No module instance is held because the method is static.
 */
package com.melvonix.android.iqtrivia.di.module;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class ApplicationModule_PackageInfoFactory implements Factory<PackageInfo> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_PackageInfoFactory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public PackageInfo get() {
    return ApplicationModule.packageInfo(contextProvider.get());
  }

  public static Factory<PackageInfo> create(Provider<Context> contextProvider) {
    return new ApplicationModule_PackageInfoFactory(contextProvider);
  }
}
