/*
 * Supplies the Activity held by an ActivityModule: each get() delegates to
 * provideActivity$app_release and rejects a null result.
 */
package com.melvonix.android.iqtrivia.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideActivity$app_releaseFactory implements Factory<Activity> {

    private final ActivityModule module;

    public ActivityModule_ProvideActivity$app_releaseFactory(ActivityModule module) {
        // This check runs only when the runtime enables assertions; otherwise a null module is
        // stored and fails with NullPointerException at the first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityModule_ProvideActivity$app_releaseFactory(module);
    }

    @Override
    public Activity get() {
        return Preconditions.checkNotNull(module.provideActivity$app_release(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
