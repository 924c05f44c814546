/*
 * Supplies a two-page pager: position 0 shows the referral-code fragment and position 1 the
 * friend-network fragment, and each fragment the base class hands out is also recorded by its
 * position.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.SparseArray
import android.view.ViewGroup

import com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork.FriendNetworkFragment
import com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode.PointsReferralCodeFragment

class PointsViewPagerAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {

    private val registeredFragments = SparseArray<Fragment>()

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment? {
        return when (position) {
            0 -> PointsReferralCodeFragment.newInstance()
            1 -> FriendNetworkFragment.newInstance()
            else -> null
        }
    }

    /**
     * The base class can return a fragment already held by the FragmentManager instead of calling
     * getItem, so recording here catches both new and reused fragments.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }
}
