/*
 * Holds the pattern Comment uses to parse createdAtString, visible within this module only.
 */
@file:JvmName("CommentKt")

package com.melvonix.android.iqtrivia.data.models

internal const val COMMENT_DATE_TIME_FORMAT: String = "yyyy-MM-dd HH:mm:ss"
