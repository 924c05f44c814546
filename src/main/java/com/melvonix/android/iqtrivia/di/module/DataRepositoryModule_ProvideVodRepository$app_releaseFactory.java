/*
 * Supplies an IVodRepository on demand by taking a VodRepository from the stored provider, passing
 * it to the module's provideVodRepository$app_release method and returning the non-null result.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.data.repositories.IVodRepository;
import com.melvonix.android.iqtrivia.data.repositories.VodRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataRepositoryModule_ProvideVodRepository$app_releaseFactory
        implements Factory<IVodRepository> {
    private final DataRepositoryModule module;

    private final Provider<VodRepository> vodRepositoryProvider;

    public DataRepositoryModule_ProvideVodRepository$app_releaseFactory(
            DataRepositoryModule module, Provider<VodRepository> vodRepositoryProvider) {
        // With assertions disabled these checks are skipped, so a null argument only surfaces as a
        // NullPointerException on the first get().
        assert module != null;
        this.module = module;
        assert vodRepositoryProvider != null;
        this.vodRepositoryProvider = vodRepositoryProvider;
    }

    @Override
    public IVodRepository get() {
        // The provider is resolved first, then the module method runs on its value; a null return
        // from the module is rejected with NullPointerException rather than handed to the caller.
        return Preconditions.checkNotNull(
                module.provideVodRepository$app_release(vodRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IVodRepository> create(
            DataRepositoryModule module, Provider<VodRepository> vodRepositoryProvider) {
        return new DataRepositoryModule_ProvideVodRepository$app_releaseFactory(
                module, vodRepositoryProvider);
    }
}
