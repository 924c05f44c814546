/*
 * Supplies a Context from an ActivityModule; each get() calls provideContext$app_release and
 * throws NullPointerException if it returns null.
 */
package com.melvonix.android.iqtrivia.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideContext$app_releaseFactory implements Factory<Context> {

    private final ActivityModule module;

    public ActivityModule_ProvideContext$app_releaseFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    public static Factory<Context> create(ActivityModule module) {
        return new ActivityModule_ProvideContext$app_releaseFactory(module);
    }

    @Override
    public Context get() {
        // Nothing is stored between calls, so each request reaches the module again.
        return Preconditions.checkNotNull(module.provideContext$app_release(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
