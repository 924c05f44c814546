/*
 * Returns the Fragment from the module's provideFragment$app_release method, needing no other
 * dependency.
 */
package com.melvonix.android.iqtrivia.di.module;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideFragment$app_releaseFactory implements Factory<Fragment> {
    private final FragmentModule module;

    public FragmentModule_ProvideFragment$app_releaseFactory(FragmentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Fragment get() {
        // Unlike the Activity binding, this one is not nullable: a null Fragment throws
        // NullPointerException with the message below instead of being returned.
        return Preconditions.checkNotNull(
                module.provideFragment$app_release(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Fragment> create(FragmentModule module) {
        return new FragmentModule_ProvideFragment$app_releaseFactory(module);
    }
}
