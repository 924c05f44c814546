/*
 * Supplies an IVipoinRepository on demand: get() pulls a VipoinRepository from the stored
 * provider, passes it to the module's provideVipoinRepository$app_release method and returns that
 * result once it is confirmed non-null.
 */
package com.melvonix.android.iqtrivia.di.module;

import com.melvonix.android.iqtrivia.data.repositories.IVipoinRepository;
import com.melvonix.android.iqtrivia.data.repositories.VipoinRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataRepositoryModule_ProvideVipoinRepository$app_releaseFactory
        implements Factory<IVipoinRepository> {
    private final DataRepositoryModule module;

    private final Provider<VipoinRepository> vipoinRepositoryProvider;

    public DataRepositoryModule_ProvideVipoinRepository$app_releaseFactory(
            DataRepositoryModule module, Provider<VipoinRepository> vipoinRepositoryProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null module or
        // provider is stored silently and fails later inside get().
        assert module != null;
        this.module = module;
        assert vipoinRepositoryProvider != null;
        this.vipoinRepositoryProvider = vipoinRepositoryProvider;
    }

    @Override
    public IVipoinRepository get() {
        // Nothing is cached, so the provider and module are called again on every get(); a null
        // result throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideVipoinRepository$app_release(vipoinRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IVipoinRepository> create(
            DataRepositoryModule module, Provider<VipoinRepository> vipoinRepositoryProvider) {
        return new DataRepositoryModule_ProvideVipoinRepository$app_releaseFactory(
                module, vipoinRepositoryProvider);
    }
}
