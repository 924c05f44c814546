package com.melvonix.android.iqtrivia.data.models

/**
 * This pattern, internal to the module, has seconds precision and no time zone.
 */
internal const val VOD_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
