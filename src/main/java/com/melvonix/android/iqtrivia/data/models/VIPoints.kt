package com.melvonix.android.iqtrivia.data.models

/**
 * Date Format
 */
const val VIPOINT_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
