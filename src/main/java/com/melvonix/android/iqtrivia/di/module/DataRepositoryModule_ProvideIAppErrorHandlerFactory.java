/*
 * Exposes an IAppErrorHandler. Each get takes an AppErrorHandler from the stored provider and
 * passes it to the module's provideIAppErrorHandler, whose result is returned as the interface
 * type.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.data.AppErrorHandler;
import com.melvonix.android.iqtrivia.data.interfaces.IAppErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataRepositoryModule_ProvideIAppErrorHandlerFactory
        implements Factory<IAppErrorHandler> {
  private final DataRepositoryModule module;

  private final Provider<AppErrorHandler> handlerProvider;

  public DataRepositoryModule_ProvideIAppErrorHandlerFactory(
      DataRepositoryModule module, Provider<AppErrorHandler> handlerProvider) {
    assert module != null;
    this.module = module;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public IAppErrorHandler get() {
    // checkNotNull turns a null result from provideIAppErrorHandler into an immediate
    // NullPointerException with the message below, so get never returns null.
    return Preconditions.checkNotNull(
        module.provideIAppErrorHandler(handlerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IAppErrorHandler> create(
      DataRepositoryModule module, Provider<AppErrorHandler> handlerProvider) {
    return new DataRepositoryModule_ProvideIAppErrorHandlerFactory(module, handlerProvider);
  }
}
