/*
 * Exposes an IGameRepository. Each get call obtains a GameRepository from the stored provider and
 * passes it to the module's provideIGameRepository$app_release, returning whatever that method
 * gives back under the interface type.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.data.repositories.GameRepository;
import com.melvonix.android.iqtrivia.data.repositories.IGameRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataRepositoryModule_ProvideIGameRepository$app_releaseFactory
        implements Factory<IGameRepository> {
  private final DataRepositoryModule module;

  private final Provider<GameRepository> gameRepositoryProvider;

  public DataRepositoryModule_ProvideIGameRepository$app_releaseFactory(
      DataRepositoryModule module, Provider<GameRepository> gameRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert gameRepositoryProvider != null;
    this.gameRepositoryProvider = gameRepositoryProvider;
  }

  @Override
  public IGameRepository get() {
    // The concrete repository is requested first, then handed to the module method. If the module
    // method returns null, a NullPointerException carrying the message below is thrown instead of
    // injecting null.
    return Preconditions.checkNotNull(
        module.provideIGameRepository$app_release(gameRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IGameRepository> create(
      DataRepositoryModule module, Provider<GameRepository> gameRepositoryProvider) {
    return new DataRepositoryModule_ProvideIGameRepository$app_releaseFactory(module, gameRepositoryProvider);
  }
}
