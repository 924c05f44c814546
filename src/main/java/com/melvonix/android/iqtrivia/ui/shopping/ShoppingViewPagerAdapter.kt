/*
 * Serves a fixed two-page pager, cart items then pending-payment orders, and records each fragment
 * as the pager instantiates it so callers can reach the live page by position.
 */
package com.melvonix.android.iqtrivia.ui.shopping

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.SparseArray
import android.view.ViewGroup

import com.melvonix.android.iqtrivia.ui.shopping.addcartitem.AddCartItemFragment
import com.melvonix.android.iqtrivia.ui.shopping.orders.OrdersFragment

class ShoppingViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    // Store the registered instantiated fragments
    private val registeredFragments: SparseArray<Fragment> = SparseArray()

    override fun getCount(): Int {
        return 2
    }

    fun getFragment(position: Int): Fragment {
        return registeredFragments[position]
    }

    override fun getItem(position: Int): Fragment? {
        return when (position) {
            0 -> AddCartItemFragment.newInstance(AddCartItemFragment.Action.BUY, null)
            1 -> OrdersFragment.newInstance(OrdersFragment.State.PENDING_PAYMENT)
            else -> null
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // Recording here rather than in getItem keeps the fragment the FragmentManager actually
        // reused, because getItem only runs when no fragment for that position already exists.
        registeredFragments.put(position, fragment)
        return fragment
    }
}
