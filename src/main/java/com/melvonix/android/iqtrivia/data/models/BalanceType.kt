/*
 * Two balance kinds, each with a fixed Int position: MONEY_PRIZE 0, CASH_OUT 1.
 */
package com.melvonix.android.iqtrivia.data.models

enum class BalanceType(val position: Int) {
    MONEY_PRIZE(0),
    CASH_OUT(1)
}
