/*
 * Scope annotation, kept at runtime; scoped bindings are reused within one component.
 */
package com.melvonix.android.iqtrivia.di.scopes

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class ViewScope
