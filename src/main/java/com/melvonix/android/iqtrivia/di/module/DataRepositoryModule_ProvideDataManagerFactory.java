/*
 * Exposes an IDataManager. On each get call it fetches a DataManager from its provider, hands it
 * to the module's provideDataManager, and returns the result typed as the interface.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.data.DataManager;
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataRepositoryModule_ProvideDataManagerFactory implements Factory<IDataManager> {
  private final DataRepositoryModule module;

  private final Provider<DataManager> managerProvider;

  public DataRepositoryModule_ProvideDataManagerFactory(
      DataRepositoryModule module, Provider<DataManager> managerProvider) {
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public IDataManager get() {
    // The DataManager is obtained before provideDataManager runs. A null return from that method
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideDataManager(managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDataManager> create(
      DataRepositoryModule module, Provider<DataManager> managerProvider) {
    return new DataRepositoryModule_ProvideDataManagerFactory(module, managerProvider);
  }
}
