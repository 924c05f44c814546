/*
 * The page shown after a cash-out request has been sent.
 */
package com.melvonix.android.iqtrivia.ui.balance

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.framework.BaseFragment
import com.melvonix.android.iqtrivia.R

/**
 * Takes no arguments and holds no state; it only inflates its layout.
 */
class BalanceCashOutSuccessFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_balance_cash_out_success, container, false)
    }

    companion object {
        /**
         * Creates the fragment with no arguments bundle.
         */
        fun newInstance(): Fragment = BalanceCashOutSuccessFragment()
    }
}
