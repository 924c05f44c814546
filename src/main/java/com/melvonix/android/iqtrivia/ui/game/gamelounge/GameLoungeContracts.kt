/*
 * Declares the two sides of the game lounge screen's view–presenter pair. The presenter receives
 * lifecycle, selection, activity-result and click events, and answers by calling one of the view's
 * mutually described display states (guest, profile, live, upcoming, none) or one of its
 * navigation methods.
 */
package com.melvonix.android.iqtrivia.ui.game.gamelounge

import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView
import java.util.UUID

interface GameLoungeContracts {

    interface View : BaseView {

        fun showAppIntroPopup(appIntroUrl: String)

        // Case: User logged-in as guest
        fun showGuestView()

        // Case: User has profile
        fun showProfileView(imageUrl: String?, userName: String, extraLifeCount: String,
                            balanceCount: String, currentWeekPosition: String, points: String)

        // Case: Game Lounge is live but not joined
        fun showCurrentGame(gameLoungeStatus: String, gameStatusDescription: String,
                            joinGameButtonText: String, gameTitle: String?)

        fun showOpenLiveGameProgress(show: Boolean)

        // Case: Game Lounge is upcoming
        fun showNextGame(gameLoungeStatus: String, nextGameDate: String,
                         nextGamePrize: String?, gameTitle: String?)

        // Case: Game Lounge is not live and not upcoming
        fun showNoGames(gameLoungeStatus: String)

        /**
         * The game is identified only by its UUID, so the opened screen must look up everything
         * else itself.
         */
        fun openLiveGameScreen(gameUuid: UUID)

        fun openAuthenticationScreen()

        fun openLinkPointsScreen()

        fun openExtraLifeScreen()

        /**
         * The referral code is nullable, so the popup has to cope with having none.
         */
        fun openInviteFriendsPopup(referralCode: String?)

        fun openPointsScreen()

        fun openUserBalanceScreen()

        fun openLeaderboardScreen()

        fun openAboutAppScreen()

    }

    /**
     * Because V is contravariant, a presenter typed for View can also serve any more specific view
     * subtype.
     */
    interface Presenter<in V : View> : BasePresenter<V> {

        fun onStart()

        fun onStop()

        fun onFragmentSelected()

        /**
         * Only the codes are passed and no result data, so outcomes must be judged from these two
         * integers.
         */
        fun onActivityResult(requestCode: Int, resultCode: Int)

        fun onBaseUrlChanged()

        fun onJoinGameClick()

        fun onGuestSignUpClick()

        fun onPointsClick()

        fun onExtraLifeClick()

        fun onInviteClick()

        fun onBalanceClick()

        fun onLeaderboardClick()

        fun onAboutAppClick()

    }

}
