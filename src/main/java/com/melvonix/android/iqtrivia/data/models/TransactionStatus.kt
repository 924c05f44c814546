/*
 * Lists the states a transaction can be in, each with a raw string and a fixed uppercase title,
 * and looks up a translated title from the data module's string resources.
 */
package com.melvonix.android.iqtrivia.data.models

import android.content.Context
import com.melvonix.android.iqtrivia.data.R

enum class TransactionStatus(val rawValue: String, val displayTitle: String){
    PROCESSING("PROCESSING", "PROCESSING"),
    PENDING("PENDING", "PENDING"),
    CANCELLED("CANCELLED", "CANCELLED"),
    ERROR("ERROR", "ERROR"),
    PAID("PAID", "PAID");

    // Localized
    fun localizedDisplayTitle(context: Context): String {
        // Every constant has its own branch and there is no else, so a new constant will not
        // compile until it gets a string resource here.
        return when (this){
            PROCESSING -> context.getString(R.string.transaction_status_processing)
            PENDING -> context.getString(R.string.transaction_status_pending)
            CANCELLED -> context.getString(R.string.transaction_status_cancelled)
            ERROR -> context.getString(R.string.transaction_status_error)
            PAID -> context.getString(R.string.transaction_status_paid)
        }
    }
}
