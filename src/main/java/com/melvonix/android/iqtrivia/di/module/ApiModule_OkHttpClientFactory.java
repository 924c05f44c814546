/*
 * Builds an OkHttpClient through the module, feeding it the HttpLoggingInterceptor obtained from
 * its provider each time get() runs, and rejecting a null client.
 */
package com.melvonix.android.iqtrivia.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<HttpLoggingInterceptor> loggingProvider;

  public ApiModule_OkHttpClientFactory(
      ApiModule module, Provider<HttpLoggingInterceptor> loggingProvider) {
    assert module != null;
    this.module = module;
    assert loggingProvider != null;
    this.loggingProvider = loggingProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call resolves the interceptor and then calls module.okHttpClient again, so sharing one
    // client depends on the module or on how this factory is wrapped, not on this class.
    return Preconditions.checkNotNull(
        module.okHttpClient(loggingProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      ApiModule module, Provider<HttpLoggingInterceptor> loggingProvider) {
    return new ApiModule_OkHttpClientFactory(module, loggingProvider);
  }
}
