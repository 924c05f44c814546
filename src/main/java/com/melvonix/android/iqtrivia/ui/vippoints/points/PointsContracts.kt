/*
 * Contract between the points screen and its presenter. The view side shows the points count, a
 * progress indicator and the three history outcomes: list, empty and error. The presenter side
 * reacts to a point conversion and to a history request.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points

import com.melvonix.android.iqtrivia.data.models.VipoinTransaction
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView

interface PointsContracts {

  interface View : BaseView {

    fun hideTransactionsHistoryProgress()

    fun showEmptyTransactionsHistory()

    fun showErrorTransactionsHistory(errorMessage: String)

    fun showTransactionsHistory(history: ArrayList<VipoinTransaction>,
                                username: String)

    fun showTransactionsHistoryProgress()

    fun showUserPointsCount(points: String)
  }

  interface Presenter<V : View> : BasePresenter<V> {

    fun onConvertPoint()

    fun onViewHistoryClick()
  }
}
