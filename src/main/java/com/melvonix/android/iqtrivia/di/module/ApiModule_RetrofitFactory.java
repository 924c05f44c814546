/*
 * Builds a Retrofit instance for injection. Each get pulls an OkHttpClient, a Context and a Gson
 * from their providers, in that order, and hands all three to the module's retrofit method. The
 * providers are stored at construction and read only inside get, so none of these values is
 * obtained before get runs.
 */
package com.melvonix.android.iqtrivia.di.module;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiModule_RetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public ApiModule_RetrofitFactory(
      ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored and
    // fails later, when get dereferences it.
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.retrofit(okHttpClientProvider.get(), contextProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      ApiModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new ApiModule_RetrofitFactory(module, okHttpClientProvider, contextProvider, gsonProvider);
  }
}
