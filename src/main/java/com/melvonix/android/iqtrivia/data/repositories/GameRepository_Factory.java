/*
 * Creates GameRepository objects: get() asks its providers for an API helper, a socket service
 * helper and a UserRepository, constructs the repository with them, and then runs a members
 * injector over it before returning it. Unlike AppRepository's user-repository dependency, which
 * is typed as IUserRepository, this one is typed as the concrete UserRepository class. Each get()
 * call builds a new instance.
 */
package com.melvonix.android.iqtrivia.data.repositories;

import com.melvonix.android.iqtrivia.data.network.IApiHelper;
import com.melvonix.android.iqtrivia.data.network.ISocketServiceHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GameRepository_Factory implements Factory<GameRepository> {
  private final MembersInjector<GameRepository> gameRepositoryMembersInjector;

  private final Provider<IApiHelper> apiHelperProvider;

  private final Provider<ISocketServiceHelper> socketServiceProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GameRepository_Factory(
      MembersInjector<GameRepository> gameRepositoryMembersInjector,
      Provider<IApiHelper> apiHelperProvider,
      Provider<ISocketServiceHelper> socketServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Checked only when assertions are enabled; when they are disabled a null argument is accepted
    // here and surfaces as a NullPointerException in get().
    assert gameRepositoryMembersInjector != null;
    this.gameRepositoryMembersInjector = gameRepositoryMembersInjector;
    assert apiHelperProvider != null;
    this.apiHelperProvider = apiHelperProvider;
    assert socketServiceProvider != null;
    this.socketServiceProvider = socketServiceProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GameRepository get() {
    // Java evaluates the three provider calls left to right, so the API helper is obtained first;
    // member injection follows construction.
    return MembersInjectors.injectMembers(
        gameRepositoryMembersInjector,
        new GameRepository(
            apiHelperProvider.get(), socketServiceProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<GameRepository> create(
      MembersInjector<GameRepository> gameRepositoryMembersInjector,
      Provider<IApiHelper> apiHelperProvider,
      Provider<ISocketServiceHelper> socketServiceProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GameRepository_Factory(
        gameRepositoryMembersInjector,
        apiHelperProvider,
        socketServiceProvider,
        userRepositoryProvider);
  }
}
