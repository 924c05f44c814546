/*
 * Defines the contract between the game-end screen and its presenter. The presenter starts from a
 * game UUID that may be null, and the view shows the winners list, preformatted count and prize
 * strings, and a congratulation popup for one user.
 */
package com.melvonix.android.iqtrivia.ui.game.gameend

import com.melvonix.android.iqtrivia.data.models.UserProfile
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView
import java.util.ArrayList
import java.util.UUID

interface GameEndContracts {

    interface View: BaseView {
        fun openUserCongratulationPopup(userProfileUuid: UUID)
        fun showGameWinners(winners: ArrayList<UserProfile>)
        fun showWinnersInfo(winnersCount: String, prizePool: String, showGamePriceLabel: Boolean)
    }

    interface Presenter<V : View>: BasePresenter<V> {
        fun initPresenter(gameUuid: UUID?)
    }
}
