/*
 * Defines the pattern that Question uses to parse its timestamp strings into Date values.
 */
package com.melvonix.android.iqtrivia.data.models

const val QUESTION_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"
