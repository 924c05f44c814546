/*
 * Declares the MVP pair for the winner congratulation screen. The presenter is set up with a
 * profile UUID, then makes the view show the popup, open sharing or dismiss.
 */
package com.melvonix.android.iqtrivia.ui.game.congratulation

import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView

import java.util.UUID

interface CongratulationContracts {

    interface View : BaseView {

        fun showUserCongratulationPopup(name: String, prizeWon: String?, imageUrl: String?, showGamePriceLabel :Boolean)
        fun openShareScreen(name: String)
        fun dismiss()
    }

    interface Presenter <V : View> : BasePresenter<V> {

        fun initPresenter(userProfileUuid: UUID?)
        fun onContinueWatchingClick()
        fun onShareClick()

    }

}
