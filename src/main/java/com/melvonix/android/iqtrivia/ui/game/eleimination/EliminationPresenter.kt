/*
 * Runs the elimination popup for a player who is out of the game. passExtraToPresenter loads the
 * question, the player's response and the response summary from the game manager. Attaching the
 * view then fills the popup and starts a countdown. The countdown lowers durationLeftMillis on a
 * background interval and updates the view on the main thread, reporting the player dead near the
 * end. From the popup the player can close it, invite friends, or spend an extra life through the
 * game manager, and every Rx subscription is registered through addToSubscription.
 */
package com.melvonix.android.iqtrivia.ui.game.eleimination

import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.eliminationOptionDurationMillis
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.Answer
import com.melvonix.android.iqtrivia.data.models.Question
import com.melvonix.android.iqtrivia.data.models.QuestionResponse
import com.melvonix.android.iqtrivia.data.models.QuestionResponseSummary
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import com.melvonix.android.iqtrivia.ui.base.ErrorView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class EliminationPresenter @Inject constructor(dataManager: IDataManager) :
    BaseMvpPresenter<EliminationContracts.View>(dataManager),
    EliminationContracts.Presenter<EliminationContracts.View> {

    private var questionUuid: UUID? = null
    private var isFinalQuestion = false
    /**
     * Milliseconds left in the elimination window. It starts at the configured full duration and
     * only decreases, one interval per tick.
     */
    private var durationLeftMillis = HarbourSettingsController.eliminationOptionDurationMillis

    private val COUNTDOWN_INTERVAL_MILLIS = 500L

    /**
     * Set by passExtraToPresenter, which must run before onAttachView: showEliminationData reads
     * this and the summary and would throw on an uninitialized lateinit.
     */
    private lateinit var question: Question
    private var questionResponse: QuestionResponse? = null
    private lateinit var questionResponseSummary: QuestionResponseSummary

    private fun eliminationCounter() {
        // Ticks every 500 ms on the computation scheduler, and each tick subtracts one interval
        // before the main thread reads the value.
        addToSubscription(Observable.interval(COUNTDOWN_INTERVAL_MILLIS, TimeUnit.MILLISECONDS, Schedulers.computation())
            .map { durationLeftMillis -= COUNTDOWN_INTERVAL_MILLIS }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

                val eliminationDuration = HarbourSettingsController.eliminationOptionDurationMillis.toFloat()

                // Fraction of the elimination window that is still left
                val percentage = (durationLeftMillis / eliminationDuration)

                // With a 10000 ms window, the first tick leaves 9500 and shows 0.95, and the ratio
                // then drops by 0.05 per tick.
                view.showExtraLifeDurationLeft(percentage)

                // Fires once 500 ms or less remain, which is the 19th tick of a 10000 ms window,
                // and on each later tick while the interval keeps running.
                if(durationLeftMillis <= COUNTDOWN_INTERVAL_MILLIS){
                    view.showPlayerDied()
                }


            }, { t -> t.printStackTrace() }))
    }

    private fun showEliminationData(view: EliminationContracts.View) {


        // No extra life is offered on the final question. Otherwise the game manager decides, and
        // the same flag picks the intro message and is passed to the view.
        val showExtraLife = !isFinalQuestion && gameManager.getCanUseExtraLife()

        val introductionMessage =
            if (showExtraLife) appContext.getString(R.string.fragment_elimination_message_use_extra_life_prompt)
            else appContext.getString(R.string.fragment_elimination_message_invite_friends_prompt)

        val questionTitle = question.title

        // These defaults stay when there is no response or its answer is not A, B or C: a
        // placeholder title and a null count.
        var selectedOptionTitle = appContext.getString(R.string.fragment_elimination_missing_question_response)
        var selectedOptionResponseCount: String? = null

        questionResponse?.answer?.let {
            when(it){
                Answer.A -> {
                    selectedOptionTitle = question.optionA
                    // A missing count in the summary is shown as "0".
                    selectedOptionResponseCount = (questionResponseSummary.optionAResponses?:0).toString()
                }
                Answer.B -> {
                    selectedOptionTitle = question.optionB
                    selectedOptionResponseCount = (questionResponseSummary.optionBResponses?:0).toString()

                }
                Answer.C -> {
                    selectedOptionTitle = question.optionC
                    selectedOptionResponseCount = (questionResponseSummary.optionCResponses?:0).toString()

                }
                else -> {}
            }
        }

        view.showEliminationPopupInfo(introductionMessage, questionTitle, selectedOptionTitle, selectedOptionResponseCount, showExtraLife)
    }

    override fun onAttachView(view: EliminationContracts.View) {
        super.onAttachView(view)

        // The popup content is filled in before the countdown starts.
        showEliminationData(view)
        eliminationCounter()
    }

    override fun passExtraToPresenter(questionUuid: UUID, isFinalQuestion: Boolean) {

        this.questionUuid = questionUuid
        this.isFinalQuestion = isFinalQuestion

        // The !! throws if the manager has no question or summary for this UUID, while the
        // response may legitimately be null.
        question = gameManager.getQuestion(questionUuid)!!
        questionResponse = gameManager.getQuestionResponse(questionUuid)
        questionResponseSummary = gameManager.getQuestionResponseSummary(questionUuid)!!
    }

    override fun onContinueWatchingClick() {
        view.dismiss()
    }

    override fun onInviteButtonClick() {
        // The name may be null when no profile is available, and it is passed to the view as is.
        val userName = userManager.getUserProfile()?.name

        val friendInvitationMessage = appContext.getString(R.string.fragment_game_lounge_message_invite_friends)

        view.openInviteFriendsPopup(userName, friendInvitationMessage)
    }

    override fun onUseExtraLifeClick() {

        view.showExtraLifeLoading(true)

        // The result is observed on the main thread because both callbacks touch the view.
        addToSubscription(gameManager.useExtraLife().observeOn(AndroidSchedulers.mainThread()).
            subscribe({
                view.showExtraLifeLoading(false)
                view.dismiss()

            }, {
                // A failure also hides the loading state and closes the popup, then reports the
                // error as a toast.
                view.showExtraLifeLoading(false)
                view.dismiss()

                handleApiError(it, ErrorView.ERROR_TOAST)
                it.printStackTrace()
            }))
    }
}
