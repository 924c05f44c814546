/*
 * The comments pager's second page: an empty page, so swiping the chat away leaves the live
 * stream uncovered.
 */
package com.melvonix.android.iqtrivia.ui.comment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.framework.BaseFragment
import com.melvonix.android.iqtrivia.R

class CommentsPlaceHolderFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_comments_place_holder, container, false)
    }
}
