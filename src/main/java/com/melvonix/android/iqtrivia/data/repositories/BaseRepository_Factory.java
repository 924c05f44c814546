/*
 * Hands out one shared stateless factory through create(), whose get() returns a new
 * BaseRepository with no dependencies on every call.
 */
package com.melvonix.android.iqtrivia.data.repositories;

import dagger.internal.Factory;

public final class BaseRepository_Factory implements Factory<BaseRepository> {
  private static final BaseRepository_Factory INSTANCE = new BaseRepository_Factory();

  @Override
  public BaseRepository get() {
    return new BaseRepository();
  }

  public static Factory<BaseRepository> create() {
    return INSTANCE;
  }
}
