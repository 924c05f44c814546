/*
 * Non-null holder for a possibly null value, covariant in T.
 */
package com.melvonix.android.iqtrivia.data.models

data class Optional<out T>(
    val value: T?
)
