package com.melvonix.android.iqtrivia.data

/**
 * What to show for an error: [type] is one of ErrorView's ERROR_* styles.
 */
class ErrorAction(val type: Int, val messageTitle: String, val messageContent: String)
