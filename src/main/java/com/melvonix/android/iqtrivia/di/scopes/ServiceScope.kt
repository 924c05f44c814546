/*
 * Scope annotation with Kotlin's default retention, limited to this module.
 */
package com.melvonix.android.iqtrivia.di.scopes

import javax.inject.Scope

@Scope
internal annotation class ServiceScope
