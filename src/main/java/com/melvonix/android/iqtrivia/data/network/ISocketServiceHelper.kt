/*
 * Declares reactive streams of comment, question, game and question-response-summary updates, each
 * paired with a stop method for the same kind of update.
 */
package com.melvonix.android.iqtrivia.data.network

import com.melvonix.android.iqtrivia.data.models.Comment
import com.melvonix.android.iqtrivia.data.models.Game
import com.melvonix.android.iqtrivia.data.models.Question
import com.melvonix.android.iqtrivia.data.models.QuestionResponseSummary

import io.reactivex.Observable

interface ISocketServiceHelper {
    fun observeComments() : Observable<Comment>
    fun observeQuestions() : Observable<Question>
    fun observeGames() : Observable<Game>
    fun observeQuestionResponseSummaries() : Observable<QuestionResponseSummary>

    fun stopCommentsChannel()
    fun stopQuestionsChannel()
    fun stopGamesChannel()
    fun stopQuestionResponseSummariesChannel()
}
