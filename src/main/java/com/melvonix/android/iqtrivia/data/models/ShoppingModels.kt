/*
 * Declares a private date-time pattern with seconds precision and no zone.
 */
package com.melvonix.android.iqtrivia.data.models

private const val DATE_TIME_FORMAT: String = "yyyy-MM-dd'T'HH:mm:ss"
