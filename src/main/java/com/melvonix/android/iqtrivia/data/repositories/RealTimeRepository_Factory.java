/*
 * Builds RealTimeRepository instances by constructor alone, passing a Context and a Gson taken
 * from its providers. No members injector is involved, so get() returns the object exactly as its
 * constructor left it.
 */
package com.melvonix.android.iqtrivia.data.repositories;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealTimeRepository_Factory implements Factory<RealTimeRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public RealTimeRepository_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    // Enforced only when assertions are enabled at runtime.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RealTimeRepository get() {
    return new RealTimeRepository(contextProvider.get(), gsonProvider.get());
  }

  public static Factory<RealTimeRepository> create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new RealTimeRepository_Factory(contextProvider, gsonProvider);
  }
}
