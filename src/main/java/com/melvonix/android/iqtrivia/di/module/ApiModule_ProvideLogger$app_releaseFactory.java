/*
 * Supplies an HttpLoggingInterceptor.Logger by calling provideLogger$app_release on the held
 * ApiModule each time get runs. It needs no other dependencies.
 */
package com.melvonix.android.iqtrivia.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_ProvideLogger$app_releaseFactory
        implements Factory<HttpLoggingInterceptor.Logger> {
  private final ApiModule module;

  public ApiModule_ProvideLogger$app_releaseFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor.Logger get() {
    // A null logger from the module is rejected here with a NullPointerException instead of being
    // passed on to callers.
    return Preconditions.checkNotNull(
        module.provideLogger$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor.Logger> create(ApiModule module) {
    return new ApiModule_ProvideLogger$app_releaseFactory(module);
  }
}
