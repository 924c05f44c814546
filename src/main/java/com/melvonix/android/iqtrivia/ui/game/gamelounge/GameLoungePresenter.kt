/*
 * Runs the game lounge screen: it fetches the game list, auto-joins a live game, and shows either
 * the live game, the next upcoming game or a "no games" message, along with the user's profile
 * summary. onStart subscribes to gameManager.gamesSubject and then fetches games. A successful
 * fetch may call joinLiveGame, then reloads the profile and repaints the game card. joinLiveGame
 * needs checkForActiveBase to succeed before activateGameSession, and only then opens the live
 * screen. The shared state sits in gameManager (games, currentGame, lastAutoJoinGame) and
 * userManager, which these methods read and repaint from.
 */
package com.melvonix.android.iqtrivia.ui.game.gamelounge

import android.app.Activity
import android.util.Log
import com.melvonix.android.framework.extensions.stringWithFormat
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.appIntroUrl
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.Game
import com.melvonix.android.iqtrivia.data.models.GameStatus
import com.melvonix.android.iqtrivia.extensions.getCurrencyStringInRupiah
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import com.melvonix.android.iqtrivia.ui.base.ErrorView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Date
import javax.inject.Inject

class GameLoungePresenter @Inject constructor(dataManager: IDataManager) :
    BaseMvpPresenter<GameLoungeContracts.View>(dataManager),
    GameLoungeContracts.Presenter<GameLoungeContracts.View> {

    /**
     * Holds the first live game pushed by gamesSubject; once set, later emissions don't replace
     * it.
     */
    private var currentLiveGame: Game? = null

    private fun getAvailableGames() {

        // On success the order is auto-join check, then profile reload, then game repaint; a
        // failure shows only a load-error dialog.
        addToSubscription(gameManager.getGames_2()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Auto-join a live game unless it was already joined automatically
                    if (gameManager.currentGame != null
                            && gameManager.currentGame?.uuid != gameManager.lastAutoJoinGame?.uuid) {
                        // lastAutoJoinGame is set only after the session activates, so a failed
                        // join is tried again on the next fetch of the same game.
                        joinLiveGame()
                    }
                    getUserProfile()

                    updateGameUi()
                },{
                    view.showError(appContext.getString(R.string.fragment_game_lounge_error_game_data_load), ErrorView.ERROR_DIALOG)
                }))

        // Paints the profile right away from cached user data; getUserProfile repaints it once the
        // fetch returns.
        updateProfileUi()
    }

    private fun getUserProfile() {
        addToSubscription(userManager.getUserProfile(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateGameUi()
                    updateProfileUi()
                }, {
                    // Errors are only printed, so the profile and game views keep their earlier
                    // values.
                    it.printStackTrace()
                }))
    }

    private fun joinLiveGame() {
        // Join live game
        val game = gameManager.currentGame

        // Without a cached profile the join stops silently, before any progress indicator appears.
        if (userManager.getUserProfile() == null) {
            return
        }

        if (game != null) {
            view.showOpenLiveGameProgress(true)

            // The base check must succeed before the session is activated; a failure at either
            // step hides the progress indicator and reports a dialog through handleApiError.
            addToSubscription(dataManager.baseUrlService
                .checkForActiveBase()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.showOpenLiveGameProgress(true)

                    addToSubscription(gameManager.activateGameSession(game)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.showOpenLiveGameProgress(false)

                            // Recorded before navigating so that the auto-join check in
                            // getAvailableGames skips this game from now on.
                            gameManager.lastAutoJoinGame = game
                            view.openLiveGameScreen(game.uuid)
                        }, {
                            view.showOpenLiveGameProgress(false)

                            handleApiError(it, ErrorView.ERROR_DIALOG)
                            it.printStackTrace()
                        }))

                }, {
                    view.showOpenLiveGameProgress(false)

                    handleApiError(it, ErrorView.ERROR_DIALOG)

                    it.printStackTrace()
                }))
        }
    }

    private fun observeGameChannel() {
        addToSubscription(gameManager.gamesSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ game ->
                if (game != null && currentLiveGame == null && game.isLive) {
                    // Only a non-null live game is stored, and only while nothing is stored yet.
                    currentLiveGame = game
                }

                // Repaints on every emission, including null or non-live games, since updateGameUi
                // reads gameManager rather than the emitted value.
                updateGameUi()
            }, { throwable ->
                Log.e("GameLoungePresenter", "ObserveGame " + throwable.message)

                throwable.printStackTrace()
            }))
    }

    private fun updateGameUi() {
        // If there is a game that is currently live or starting
        val currentLiveGame = gameManager.currentGame

        // Next game is the first game that has gameStatus upcoming with a showTime later than now
        val games = gameManager.games
        val gameUpcomingList = games
                .filter { game ->  game.showTime.after(Date())}
                .sortedBy { game -> game.showTime }
        // For example, with the time at 11:00 and games at 10:00, 12:00 LIVE and 14:00 UPCOMING,
        // the filter keeps 12:00 and 14:00, and the first UPCOMING one, 14:00, becomes the next
        // game.
        val nextUpcomingGame = gameUpcomingList?.firstOrNull { it.status == GameStatus.UPCOMING }

        // If there is a game that is live set currentGame views
        when (currentLiveGame) {
            // The "next game" card appears only when nothing is live; with no future UPCOMING game
            // the empty message is shown.
            null -> when (nextUpcomingGame) {
                null -> view.showNoGames(appContext.getString(R.string.fragment_game_lounge_title_no_upcoming_game))
                else -> view.showNextGame(
                        appContext.getString(R.string.fragment_game_lounge_title_next_game),
                        nextUpcomingGame.showTime.stringWithFormat("d MMM yyyy HH:mm"),
                        nextUpcomingGame.prizePool?.getCurrencyStringInRupiah(),
                        nextUpcomingGame.title)
            }
            else -> {
                // Anonymous users always get the watch text. Signed-in users get the join text
                // only while the game is STARTING and the watch text otherwise.
                val instructionForLiveGame : String = when (userManager.currentUser.isAnonymous) {
                    true -> appContext.getString(R.string.fragment_game_lounge_button_watch_live_game)
                    false -> when (currentLiveGame.status == GameStatus.STARTING) {
                        true -> appContext.getString(R.string.fragment_game_lounge_message_join_game)
                        false -> appContext.getString(R.string.fragment_game_lounge_message_watch_live_game)
                    }
                }

                // Same decision matrix as the instruction, so the two strings always change
                // together for a given user and status.
                val actionForLiveGame : String = when (userManager.currentUser.isAnonymous) {
                    true -> appContext.getString(R.string.fragment_game_lounge_message_sign_up_to_participate)
                    false -> when (currentLiveGame.status == GameStatus.STARTING) {
                        true -> appContext.getString(R.string.fragment_game_lounge_button_join_game)
                        false -> appContext.getString(R.string.fragment_game_lounge_button_watch_live_game)
                    }
                }

                view.showCurrentGame(
                        appContext.getString(R.string.fragment_game_lounge_title_live_game),
                        instructionForLiveGame,
                        actionForLiveGame,
                        currentLiveGame.title)
            }
        }
    }

    private fun updateProfileUi() {
        if (userManager.currentUser.isAnonymous) {
            view.showGuestView()
        } else {
            // A missing value is shown as "-", so a partly loaded profile still renders.
            val extraLife = (userManager.getExtraLives()?.toString() ?: "-")
            val position =  userManager.getWeeklyPosition()?.toString() ?: "-"
            val vipoin = when {
                // A value of 120 gives "120 pts"; with no value the text is "- pts".
                userManager.getVipoin() != null -> "${userManager.getVipoin()} pts"
                else -> "- pts"
            }

            view.showProfileView(
                    userManager.getUserProfile()?.photoUrl?.url,
                    userManager.getName() ?: "",
                    extraLife,
                    userManager.getBalance()?.getCurrencyStringInRupiah() ?: 0.0.getCurrencyStringInRupiah(),
                    position,
                    vipoin)
        }
    }

    override fun onAboutAppClick() {
        view.openAboutAppScreen()
    }

    /**
     * Only resultCode is checked; both OK and CANCELED reload the profile, and any other code does
     * nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_CANCELED -> {
                getUserProfile()
            }
            Activity.RESULT_OK -> {
                getUserProfile()
            }
        }
    }

    override fun onAttachView(view: GameLoungeContracts.View) {
        super.onAttachView(view)

        // Update ui views
        updateGameUi()

        // Check if there is any app intro message from remote setting
        if (appSettings.shouldShowAppIntro()) {
            val introUrl = HarbourSettingsController.appIntroUrl

            // A null or empty intro URL means no popup, even when the settings say the intro
            // should be shown.
            if (introUrl != null && introUrl.isNotEmpty()) {
                view.showAppIntroPopup(HarbourSettingsController.appIntroUrl!!)
            }
        }

        // Both callbacks are empty, so neither the result nor an error changes the view.
        vipoinManager.getVipoinParent().subscribe(
                { },
                { }
        )


    }

    override fun onBalanceClick() {
        view.openUserBalanceScreen()
    }

    override fun onBaseUrlChanged() {
        // Subscribes to gamesSubject again after the base URL changes.
        observeGameChannel()
    }

    override fun onExtraLifeClick() {
        view.openExtraLifeScreen()
    }

    override fun onFragmentSelected() {
        getAvailableGames()
    }

    override fun onGuestSignUpClick() {
        view.openAuthenticationScreen()
    }

    override fun onInviteClick() {
        view.openInviteFriendsPopup(userManager.getUserProfile()?.name)
    }

    override fun onJoinGameClick() {
        joinLiveGame()
    }

    override fun onLeaderboardClick() {
        view.openLeaderboardScreen()
    }

    override fun onPointsClick() {

        // Linked users go to their points; unlinked users are sent to link an account first.
        if(userManager.isLinkedToVipoin){
            view.openPointsScreen()
        }

        else{
            view.openLinkPointsScreen()
        }

    }



    override fun onStart() {
        // The subscription is made before the fetch, so repaints caused by the fetch also reach
        // this observer.
        observeGameChannel()
        getAvailableGames()
    }

    override fun onStop() {

    }

    /**
     * Request codes for launched screens, plus result codes that repeat Activity's values for
     * callers of onActivityResult.
     */
    companion object {
        const val REQUEST_AUTHENTICATION_ACTIVITY: Int = 2
        const val REQUEST_BALANCE_ACTIVITY: Int = 3
        const val REQUEST_USER_PROFILE_ACTIVITY: Int = 1

        const val RESULT_CANCELED: Int = Activity.RESULT_CANCELED
        const val RESULT_OK: Int = Activity.RESULT_OK
    }
}
