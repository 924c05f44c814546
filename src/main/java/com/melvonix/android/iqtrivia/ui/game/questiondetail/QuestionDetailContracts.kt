/*
 * Defines the contract between a single-question screen's presenter and its view. The presenter is
 * set up with a question UUID, receives answer taps and answers the elimination query. It drives
 * the view through the countdown, question text, per-option response counts and the answer-result
 * animations.
 */
package com.melvonix.android.iqtrivia.ui.game.questiondetail

import com.melvonix.android.iqtrivia.data.models.Answer
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView
import java.util.UUID

interface QuestionDetailContracts {
    interface Presenter<in V : QuestionDetailContracts.View> : BasePresenter<V> {
        fun initPresenter(questionUuid: UUID)
        fun onAnswerClick(answer: Answer)
        fun shouldShowElimination() : Boolean
    }
    interface View : BaseView {
        fun startQuestionCountDown(totalDuration : String, questionDurationMillis : Long)
        fun updateQuestionDurationLeft(durationLeft: Long)
        fun showGameInfo(audienceCount: String)
        fun showQuestionDetails(title : String, optionA : String, optionB : String, optionC : String)
        fun showQuestionResponsesInfo(optionAResponses : String, optionBResponses : String, optionCResponses : String)
        /**
         * Counts may be null. Either answer may also be null when no matching answer or no user
         * response exists.
         */
        fun animateQuestionResponses(optionAResponses : Int?, optionBResponses : Int?, optionCResponses : Int?, totalResponses : Int?, correctAnswer : Answer?, userAnswer : Answer?)
        fun showAnswerTimeUp()
        fun enableAnswerButtons(enable : Boolean)
        fun showStatusView(show: Boolean)
        fun showAnswerSelected(answer: Answer)
        fun showWatchingOnlyAnimation()
        fun hideUserAnswerAnimation()
        fun showUserAnswerAnimation(correctAnswer : Boolean)
        fun showGuestAttemptToAnswer()
    }
}
