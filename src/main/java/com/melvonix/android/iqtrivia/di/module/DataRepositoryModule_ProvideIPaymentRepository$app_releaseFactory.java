/*
 * Exposes an IPaymentRepository for injection. On every get the factory asks its provider for a
 * PaymentRepository and hands it to the module's provideIPaymentRepository$app_release, returning
 * the result as the interface.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.data.repositories.IPaymentRepository;
import com.melvonix.android.iqtrivia.data.repositories.PaymentRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataRepositoryModule_ProvideIPaymentRepository$app_releaseFactory
        implements Factory<IPaymentRepository> {
  private final DataRepositoryModule module;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public DataRepositoryModule_ProvideIPaymentRepository$app_releaseFactory(
      DataRepositoryModule module, Provider<PaymentRepository> paymentRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public IPaymentRepository get() {
    // Each call reaches the provider again, so sharing of the PaymentRepository is governed by
    // that provider's scope, not by this factory. A null return from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideIPaymentRepository$app_release(paymentRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPaymentRepository> create(
      DataRepositoryModule module, Provider<PaymentRepository> paymentRepositoryProvider) {
    return new DataRepositoryModule_ProvideIPaymentRepository$app_releaseFactory(module, paymentRepositoryProvider);
  }
}
