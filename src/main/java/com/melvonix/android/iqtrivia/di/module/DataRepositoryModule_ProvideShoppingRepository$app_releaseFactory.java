/*
 * Exposes an IShoppingRepository for injection. Every get obtains a ShoppingRepository from its
 * provider and gives it to the module's provideShoppingRepository$app_release, whose result is
 * returned under the interface type.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.data.repositories.IShoppingRepository;
import com.melvonix.android.iqtrivia.data.repositories.ShoppingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataRepositoryModule_ProvideShoppingRepository$app_releaseFactory
        implements Factory<IShoppingRepository> {
  private final DataRepositoryModule module;

  private final Provider<ShoppingRepository> shoppingRepositoryProvider;

  public DataRepositoryModule_ProvideShoppingRepository$app_releaseFactory(
      DataRepositoryModule module, Provider<ShoppingRepository> shoppingRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert shoppingRepositoryProvider != null;
    this.shoppingRepositoryProvider = shoppingRepositoryProvider;
  }

  @Override
  public IShoppingRepository get() {
    // A fresh request goes to the provider on each call, so whether the same ShoppingRepository is
    // reused depends on that provider. A null result from the module is turned into a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideShoppingRepository$app_release(shoppingRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IShoppingRepository> create(
      DataRepositoryModule module, Provider<ShoppingRepository> shoppingRepositoryProvider) {
    return new DataRepositoryModule_ProvideShoppingRepository$app_releaseFactory(module, shoppingRepositoryProvider);
  }
}
