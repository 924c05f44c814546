/*
 * Qualifier annotation that separates bindings sharing one type, with Kotlin's default retention.
 */
package com.melvonix.android.iqtrivia.di.qualifiers

import javax.inject.Qualifier

@Qualifier
annotation class ServiceContext
