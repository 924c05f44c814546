/*
 * Defines the MVP contract for the referral-code points screen. The view can show the pager
 * content and the missions, and open the exchange screen. The presenter handles the exchange click
 * and the submitted referrer id.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode

import com.melvonix.android.iqtrivia.data.models.Mission
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView

interface PointsReferralCodeContracts {

    interface View : BaseView {
        fun showPagerContent(username: String, parentName: String?)

        fun showMissions(missions: ArrayList<Mission>)

        fun openExchangePointScreen()
    }

    interface Presenter<V : View> : BasePresenter<V> {
        fun onExchangePointClick()

        fun onAddReferrer(referrerId: String)
    }
}
