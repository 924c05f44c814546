/*
 * Hands out the Activity returned by the module's provideActivity$app_release method with no null
 * check, so get() may yield null, and the @Nullable marker tells consumers to expect that.
 */
package com.melvonix.android.iqtrivia.di.module;

import android.app.Activity;

import dagger.internal.Factory;

import org.jetbrains.annotations.Nullable;

public final class FragmentModule_ProvideActivity$app_releaseFactory
        implements Factory<Activity> {
    private final FragmentModule module;

    public FragmentModule_ProvideActivity$app_releaseFactory(FragmentModule module) {
        assert module != null;
        this.module = module;
    }

    @Nullable
    @Override
    public Activity get() {
        return module.provideActivity$app_release();
    }

    public static Factory<Activity> create(FragmentModule module) {
        return new FragmentModule_ProvideActivity$app_releaseFactory(module);
    }
}
