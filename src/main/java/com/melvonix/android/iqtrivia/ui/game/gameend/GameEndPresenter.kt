/*
 * Gives the end-of-game screen its data. initPresenter copies the winnings list and winner
 * profiles from the data manager's current live game. onAttachView then sends the count and the
 * first winner's prize, fills the profile list, and opens the congratulation popup when the
 * signed-in user is among the profiles. If initPresenter has not run first, both lists are null
 * and the view gets a null count and a "-" prize.
 */
package com.melvonix.android.iqtrivia.ui.game.gameend

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.GameSessionDetailWinning
import com.melvonix.android.iqtrivia.data.models.UserProfile
import com.melvonix.android.iqtrivia.extensions.getCurrencyStringInRupiah
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter

import java.util.UUID

import javax.inject.Inject

class GameEndPresenter @Inject constructor(dataManager: IDataManager)
    : BaseMvpPresenter<GameEndContracts.View>(dataManager), GameEndContracts.Presenter<GameEndContracts.View> {

    private var gameWinners: List<GameSessionDetailWinning>? = null
    private var gameWinnersProfile: List<UserProfile>? = null

    override fun initPresenter(gameUuid: UUID?) {
        // Only whether gameUuid is present is checked; the data always comes from the current live
        // game.
        if (null != gameUuid) {
            this.gameWinners = this.gameManager.currentLiveGame?.winners
            this.gameWinnersProfile = this.gameManager.currentLiveGame?.winnersProfiles
        }
    }

    override fun onAttachView(view: GameEndContracts.View) {
        super.onAttachView(view)
        // The prize label is hidden only when the first prize is exactly 0.0. With no winners, 0.0
        // != null is true, so the label shows "-".
        view.showWinnersInfo(appContext.getString(R.string.fragment_game_end_winner_count, this.gameWinners?.size),
            this.gameWinners?.firstOrNull()?.prizeWon?.getCurrencyStringInRupiah()?:"-",
            0.0 != this.gameWinners?.firstOrNull()?.prizeWon)
        this.gameWinnersProfile?.let {
            view.showGameWinners(java.util.ArrayList(it))
        }
        if (null != this.gameWinnersProfile
                ?.firstOrNull { it.uuid == this.userManager.getUserProfile()?.uuid }) {
            // The user's UUID must also appear in gameWinners, because the !! expects a match
            // there.
            view.openUserCongratulationPopup(this.gameWinners
                ?.firstOrNull { it.userProfileUuid == this.userManager.getUserProfile()?.uuid }
                ?.userProfileUuid!!)
        }
    }
}
