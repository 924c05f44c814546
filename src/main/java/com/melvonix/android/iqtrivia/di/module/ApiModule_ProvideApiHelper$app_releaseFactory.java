/*
 * Supplies an IApiHelper for injection. Each get call fetches a Retrofit instance from the stored
 * provider and passes it to the module's provideApiHelper$app_release method.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.data.network.IApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_ProvideApiHelper$app_releaseFactory
        implements Factory<IApiHelper> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideApiHelper$app_releaseFactory(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IApiHelper get() {
    // A Retrofit is requested on every call, so whether it is reused depends on how that provider
    // is scoped. A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideApiHelper$app_release(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IApiHelper> create(
      ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideApiHelper$app_releaseFactory(module, retrofitProvider);
  }
}
