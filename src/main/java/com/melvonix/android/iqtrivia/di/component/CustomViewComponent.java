/*
 * View-scoped Dagger component layering CustomViewModule on ApplicationComponent; it declares no
 * inject or provision methods.
 */
package com.melvonix.android.iqtrivia.di.component;

import com.melvonix.android.iqtrivia.di.module.CustomViewModule;
import com.melvonix.android.iqtrivia.di.scopes.ViewScope;

import dagger.Component;

@ViewScope
@Component(dependencies = ApplicationComponent.class, modules = CustomViewModule.class)
public interface CustomViewComponent {
}
