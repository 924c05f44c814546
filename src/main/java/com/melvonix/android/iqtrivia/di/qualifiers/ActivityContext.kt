/*
 * Qualifier annotation, kept at runtime, that separates bindings sharing one type.
 */
package com.melvonix.android.iqtrivia.di.qualifiers

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityContext
