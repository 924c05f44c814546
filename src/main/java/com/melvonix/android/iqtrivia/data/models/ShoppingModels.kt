/*
 * Declares the shopping models' date-time pattern with seconds precision and no zone.
 */
package com.melvonix.android.iqtrivia.data.models

internal const val SHOPPING_DATE_TIME_FORMAT: String = "yyyy-MM-dd'T'HH:mm:ss"
