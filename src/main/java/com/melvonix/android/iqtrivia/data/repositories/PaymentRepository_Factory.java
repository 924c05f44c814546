/*
 * Produces PaymentRepository objects from two dependencies, an API helper and a concrete
 * UserRepository, each fetched from its provider on every get() call. After constructing the
 * repository it hands it to a members injector, so constructor arguments and injected members
 * together form the finished object.
 */
package com.melvonix.android.iqtrivia.data.repositories;

import com.melvonix.android.iqtrivia.data.network.IApiHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PaymentRepository_Factory implements Factory<PaymentRepository> {
  private final MembersInjector<PaymentRepository> paymentRepositoryMembersInjector;

  private final Provider<IApiHelper> apiHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PaymentRepository_Factory(
      MembersInjector<PaymentRepository> paymentRepositoryMembersInjector,
      Provider<IApiHelper> apiHelperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Active only with assertions enabled; otherwise the factory keeps whatever was passed,
    // including null.
    assert paymentRepositoryMembersInjector != null;
    this.paymentRepositoryMembersInjector = paymentRepositoryMembersInjector;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PaymentRepository get() {
    // injectMembers returns the same instance it was given, now with its injected members set, and
    // that is what callers receive.
    return MembersInjectors.injectMembers(
        paymentRepositoryMembersInjector,
        new PaymentRepository(apiHelperProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<PaymentRepository> create(
      MembersInjector<PaymentRepository> paymentRepositoryMembersInjector,
      Provider<IApiHelper> apiHelperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PaymentRepository_Factory(
        paymentRepositoryMembersInjector, apiHelperProvider, userRepositoryProvider);
  }
}
