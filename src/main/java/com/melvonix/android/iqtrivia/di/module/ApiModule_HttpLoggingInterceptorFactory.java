/*
 * Supplies an OkHttp HttpLoggingInterceptor by passing the Logger from the injected provider to
 * the module's httpLoggingInterceptor method and null-checking the result.
 */
package com.melvonix.android.iqtrivia.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiModule_HttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final ApiModule module;

  private final Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  public ApiModule_HttpLoggingInterceptorFactory(
      ApiModule module, Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    assert module != null;
    this.module = module;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // The logger is fetched before the module call on every get(), so a throwing logger provider
    // stops the interceptor from being built; no instance is kept between calls.
    return Preconditions.checkNotNull(
        module.httpLoggingInterceptor(loggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpLoggingInterceptor> create(
      ApiModule module, Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    return new ApiModule_HttpLoggingInterceptorFactory(module, loggerProvider);
  }
}
