/*
 * The "about Vipoin" information page, laid over the points screens; the back key closes it.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.framework.BaseFragment
import com.melvonix.android.iqtrivia.R

class AboutVipoinFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_about_vipoin, container, false)
    }

    companion object {
        fun newInstance(): Fragment = AboutVipoinFragment()
    }
}
