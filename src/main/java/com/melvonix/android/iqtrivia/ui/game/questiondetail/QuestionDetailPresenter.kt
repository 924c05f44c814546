/*
 * Runs one trivia question screen. initPresenter must be called before the view attaches; it loads
 * the question, the user's stored response and any result summary from the game manager. On attach
 * the view gets either a live countdown, when there is no summary, or the response breakdown with
 * correct-answer and user-answer animations. Answer taps go down a guest path, a watch-only path
 * or a submit path, chosen by the summary, login and session state.
 */
package com.melvonix.android.iqtrivia.ui.game.questiondetail

import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.Answer
import com.melvonix.android.iqtrivia.data.models.Question
import com.melvonix.android.iqtrivia.data.models.QuestionResponse
import com.melvonix.android.iqtrivia.data.models.QuestionResponseSummary
import com.melvonix.android.iqtrivia.data.questionDurationMillis
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import com.melvonix.android.iqtrivia.ui.base.ErrorView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class QuestionDetailPresenter @Inject constructor(dataManager: IDataManager) :
        BaseMvpPresenter<QuestionDetailContracts.View>(dataManager),
        QuestionDetailContracts.Presenter<QuestionDetailContracts.View> {
    /**
     * The user's own answer. It is set locally as soon as an answer is submitted, before the
     * server call finishes.
     */
    private var questionResponse: QuestionResponse? = null
    private lateinit var question: Question
    /**
     * Non-null switches the screen from answering mode to results mode.
     */
    private var questionResponseSummary: QuestionResponseSummary? = null
    /**
     * Remaining countdown. Each presenter instance decrements its own copy once per second.
     */
    private var questionDurationMillis: Long = HarbourSettingsController.questionDurationMillis

    override fun initPresenter(questionUuid: UUID) {
        // Throws if the game manager has no question for this UUID.
        question = gameManager.getQuestion(questionUuid)!!
        questionResponse = gameManager.getQuestionResponse(questionUuid)
        questionResponseSummary = gameManager.getQuestionResponseSummary(questionUuid)
    }

    /**
     * Playing means a live game session and a non-anonymous user.
     */
    private fun isPlaying() : Boolean {
        return gameManager.currentGameSession?.isAlive == true && !userManager.currentUser.isAnonymous
    }

    override fun shouldShowElimination() : Boolean {
        if (questionResponseSummary == null) return false
        if (!isPlaying()) return false

        // Example: response B and summary A give true. With no response, null is compared, which
        // differs from any non-null summary value.
        return questionResponse?.answer?.rawValue != questionResponseSummary?.answer?.rawValue
    }

    override fun onAnswerClick(answer: Answer) {
        // The guest check must come first, because an anonymous user also fails isPlaying and
        // would otherwise get the watch-only animation.
        if (questionResponseSummary == null && userManager.currentUser.isAnonymous) {
            view.showGuestAttemptToAnswer()
        } else
        if (questionResponseSummary == null && !isPlaying()) {
            view.showWatchingOnlyAnimation()
        } else
        if (questionResponse == null && questionResponseSummary == null) {
            view.enableAnswerButtons(false)
            // The response is stored before the request, so the next tap falls through every
            // branch.
            val questionResponse = QuestionResponse(uuid = UUID.randomUUID(), answerValue = answer.rawValue, questionUuid = question.uuid, userProfileUuid = userManager.getUserProfile()?.uuid)
            this.questionResponse = questionResponse
            view.showAnswerSelected(answer)
            addToSubscription(gameManager.createQuestionResponses(questionResponse)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({ _ -> /* Do nothing on success */ }, { throwable -> handleApiError(throwable, ErrorView.ERROR_DIALOG) }))
        }
    }

    override fun onAttachView(view: QuestionDetailContracts.View) {
        super.onAttachView(view)

        // The status view is shown only when results exist and the user is not playing.
        view.showStatusView(questionResponseSummary != null && !isPlaying())
        view.showQuestionDetails(question.title, question.optionA, question.optionB, question.optionC)
        showGameInfo()
        if (questionResponseSummary != null) {
            showResponseSummaryInfo(view)
        } else {
            showQuestionInfo()
        }
    }

    private fun showGameInfo() {
        // The audience count is blank when there is no current live game.
        view.showGameInfo(gameManager.currentLiveGame?.audienceCount?.toString() ?: "")
    }

    private fun showQuestionInfo() {
        // The label uses integer division, so 10500 ms shows as "10".
        view.startQuestionCountDown((questionDurationMillis / 1000).toString(), questionDurationMillis)

        // Fires once after the full configured duration. It reads the settings value, not the
        // decremented field.
        addToSubscription(Observable.just("")
                .delay(HarbourSettingsController.questionDurationMillis, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { view.showAnswerTimeUp() }, { throwable -> throwable.printStackTrace() }))

        // Each tick subtracts 1000 and drops non-positive values. With 10000 ms the view receives
        // 9000 down to 1000 and never 0; the time-up call handles the end.
        addToSubscription(Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .map { questionDurationMillis -= 1000 }
                .filter { questionDurationMillis > 0 }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.updateQuestionDurationLeft(questionDurationMillis) }, { throwable -> throwable.printStackTrace() } ))
    }

    private fun showResponseSummaryInfo(view: QuestionDetailContracts.View) {
        questionResponseSummary!!.apply {
            // Missing counts are shown as 0 but passed to the animation unchanged, possibly as
            // null.
            view.showQuestionResponsesInfo((optionAResponses ?: 0).toString(), (optionBResponses ?: 0).toString(), (optionCResponses ?: 0).toString())
            // Maps the summary's raw answer value to an Answer. The result is null if nothing
            // matches.
            val correctAnswer = Answer.values().firstOrNull { it.rawValue == answerValue }
            view.animateQuestionResponses(optionAResponses, optionBResponses, optionCResponses, totalResponses, correctAnswer, questionResponse?.answer)
            // The same condition as isPlaying, written inline.
            if (gameManager.currentGameSession?.isAlive == true && !userManager.currentUser.isAnonymous) {
                // With no user response, this is true only if correctAnswer is also null.
                view.showUserAnswerAnimation(correctAnswer == questionResponse?.answer)
            } else {
                view.hideUserAnswerAnimation()
            }
        }
    }
}
