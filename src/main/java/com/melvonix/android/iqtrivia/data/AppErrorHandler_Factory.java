/*
 * Builds a new AppErrorHandler on each get call, taking the context from the supplied provider at
 * that moment.
 */
package com.melvonix.android.iqtrivia.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppErrorHandler_Factory implements Factory<AppErrorHandler> {
  private final Provider<Context> appContextProvider;

  public AppErrorHandler_Factory(Provider<Context> appContextProvider) {
    // Checked only when assertions are enabled.
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AppErrorHandler get() {
    return new AppErrorHandler(appContextProvider.get());
  }

  public static Factory<AppErrorHandler> create(Provider<Context> appContextProvider) {
    return new AppErrorHandler_Factory(appContextProvider);
  }
}
