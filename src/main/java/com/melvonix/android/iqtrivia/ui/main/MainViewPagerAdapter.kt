/*
 * Supplies the five tab fragments by position and records each instance the pager creates or
 * restores. The activity uses getRegisteredFragment to reach the fragment behind a tab, either the
 * page itself or that page's first child fragment.
 */
package com.melvonix.android.iqtrivia.ui.main

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.util.SparseArray
import android.view.ViewGroup

import com.melvonix.android.iqtrivia.ui.base.TabFragmentView
import com.melvonix.android.iqtrivia.ui.game.gamelounge.GameLoungeFragment
import com.melvonix.android.iqtrivia.ui.shopping.ShoppingFragment
import com.melvonix.android.iqtrivia.ui.tutorialvideos.TutorialVideosFragment
import com.melvonix.android.iqtrivia.ui.userprofile.UserProfileDetailFragment
import com.melvonix.android.iqtrivia.ui.vod.vodvideos.VodVideosFragment

class MainViewPagerAdapter (fm: FragmentManager, private var mTitles: Array<String>) : FragmentPagerAdapter(fm) {

    private val registeredFragments: SparseArray<Fragment> = SparseArray()

    override fun getCount(): Int {
        return mTitles.size
    }

    /**
     * Positions 0 to 4 follow the title and bottom bar order: game lounge, videos, shopping,
     * tutorials, profile.
     */
    override fun getItem(position: Int): Fragment? {
        return when (position) {
            0 -> GameLoungeFragment()
            1 -> VodVideosFragment.newInstance()
            2 -> ShoppingFragment()
            3 -> TutorialVideosFragment.newInstance()
            4 -> UserProfileDetailFragment.Key.newInstance()
            else -> return null
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }

    /**
     * If the page is not a TabFragmentView itself, the first child fragment of that page is
     * returned without a type check; callers cast it with as?. With no page registered, or a page
     * that has no children, the result is null.
     */
    fun getRegisteredFragment(position: Int): Fragment? {
        return if (registeredFragments.get(position) is TabFragmentView) {
            registeredFragments.get(position)
        } else {
            if (registeredFragments.get(position)?.childFragmentManager?.fragments?.isEmpty() == false) {
                registeredFragments.get(position).childFragmentManager.fragments[0]
            } else {
                null
            }
        }
    }

    /**
     * super.instantiateItem reuses a fragment already held by the FragmentManager, so restored
     * pages are recorded as well.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        registeredFragments.put(position, fragment)
        return fragment
    }
}
