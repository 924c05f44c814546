/*
 * Looks up the winning record for a profile UUID. When the view attaches, it either fills the
 * congratulation popup from that record and the current user profile or dismisses the view.
 */
package com.melvonix.android.iqtrivia.ui.game.congratulation

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.GameSessionDetailWinning
import com.melvonix.android.iqtrivia.extensions.getCurrencyStringInRupiah
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter

import java.util.UUID

import javax.inject.Inject

class CongratulationPresenter @Inject constructor(dataManager: IDataManager) : BaseMvpPresenter<CongratulationContracts.View>(dataManager), CongratulationContracts.Presenter<CongratulationContracts.View> {

    private var gameSessionDetailWinning: GameSessionDetailWinning? = null

    override fun initPresenter(userProfileUuid: UUID?) {
        if(userProfileUuid != null) {
            // A null UUID leaves the record null, so the next attach dismisses the view.
            gameSessionDetailWinning = gameManager.getGameSessionWinner(userProfileUuid)
        }
    }

    override fun onAttachView(view: CongratulationContracts.View) {
        super.onAttachView(view)

        if(gameSessionDetailWinning != null) {
            val name = userManager.getUserProfile()?.name.orEmpty()
            val prizeWon = gameSessionDetailWinning?.prizeWon?.getCurrencyStringInRupiah()
            val imageUrl = userManager.getUserProfile()?.photoUrl?.url?.let {
                if(it.isEmpty()) null else it
            }

            // The label shows unless prizeWon is exactly 0.0. For example, 0.0 hides it, while
            // 50000.0 or a null prizeWon shows it.
            view.showUserCongratulationPopup(name, prizeWon, imageUrl, gameSessionDetailWinning?.prizeWon != 0.0)
        }
        else {
            view.dismiss()
        }
    }

    override fun onShareClick() {
        // With no profile or no name, the share click does nothing.
        userManager.getUserProfile()?.name?.let {
            view.openShareScreen(it)
        }

    }

    override fun onContinueWatchingClick() {
        view.dismiss()
    }

}
