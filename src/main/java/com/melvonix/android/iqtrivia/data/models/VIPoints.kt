package com.melvonix.android.iqtrivia.data.models

/**
 * Date Format
 */
const val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
