/*
 * Selection and take-money callbacks, implemented by BalanceListFragment.
 */
package com.melvonix.android.iqtrivia.ui.balance

interface BalanceListListener {
    fun onBalanceCashOutSelected()
    fun onBalanceMoneyPrizeSelected()
    fun onBalanceTakeMoneyButtonClick()
}
