/*
 * Builds AppPreferencesHelper instances for dependency injection, pulling a Context and a Gson
 * from two providers on every get() call, so each call yields a fresh helper object.
 */
package com.melvonix.android.iqtrivia.data.prefs;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesHelper_Factory implements Factory<AppPreferencesHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AppPreferencesHelper_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is stored here and fails
    // later, inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppPreferencesHelper get() {
    return new AppPreferencesHelper(contextProvider.get(), gsonProvider.get());
  }

  public static Factory<AppPreferencesHelper> create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AppPreferencesHelper_Factory(contextProvider, gsonProvider);
  }
}
