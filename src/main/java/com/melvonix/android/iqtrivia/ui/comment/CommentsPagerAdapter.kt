/*
 * Supplies a two-page pager: the comments list for a game at position 0 and a placeholder page at
 * position 1. instantiateItem records the comments list fragment the pager actually shows, whether
 * getItem just created it or the fragment manager restored it, so callers can reach it through
 * commentsListFragment.
 */
package com.melvonix.android.iqtrivia.ui.comment

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup

import java.util.UUID

class CommentsPagerAdapter(fragmentManager: FragmentManager, private val gameId: UUID?) :
        FragmentPagerAdapter(fragmentManager) {

    /**
     * Null until position 0 has been instantiated.
     */
    var commentsListFragment: CommentsListFragment? = null

    override fun getCount(): Int {
        return NUM_ITEMS
    }

    override fun getItem(position: Int): Fragment? {
        return when (position) {
            COMMENTS_FRAGMENT_POSITION -> CommentsListFragment.newInstance(gameId)
            // Any other position returns null.
            PLACEHOLDER_COMMENTS_FRAGMENT_POSITION -> CommentsPlaceHolderFragment()
            else -> null
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        if (position == COMMENTS_FRAGMENT_POSITION) {
            commentsListFragment = fragment as CommentsListFragment
        }
        return fragment
    }

    companion object {
        const val COMMENTS_FRAGMENT_POSITION = 0
        const val PLACEHOLDER_COMMENTS_FRAGMENT_POSITION = 1
        private var NUM_ITEMS = 2
    }
}
