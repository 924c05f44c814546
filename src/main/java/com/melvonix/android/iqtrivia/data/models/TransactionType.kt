/*
 * Names the two transaction kinds, each with a raw string and a readable title.
 */
package com.melvonix.android.iqtrivia.data.models

enum class TransactionType(val rawValue: String, val displayTitle: String){
    CASH_OUT("CASH_OUT", "Cash Out"),
    WINNING("WINNING", "Winning"),
}
