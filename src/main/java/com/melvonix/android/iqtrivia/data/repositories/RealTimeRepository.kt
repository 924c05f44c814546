/*
 * Bridges socket.io channels to RxJava streams. Each channel's Emitter.Listener parses incoming
 * JSON with Gson and pushes the model into a PublishSubject that callers reach through the observe
 * methods. Comments travel on IQTriviaChatSocketClient, and the other three channels travel on
 * IQTriviaSocketClient. Each observe call attaches the listener if the channel has none and
 * increments a per-channel counter, and each stop call decrements it and detaches the listener at
 * zero, so observe and stop calls must be paired. Subscribers see only messages that arrive after
 * they subscribe.
 */
package com.melvonix.android.iqtrivia.data.repositories

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import com.melvonix.android.iqtrivia.data.models.Comment
import com.melvonix.android.iqtrivia.data.models.Game
import com.melvonix.android.iqtrivia.data.models.Question
import com.melvonix.android.iqtrivia.data.models.QuestionResponseSummary
import com.melvonix.android.iqtrivia.data.network.IQTriviaChatSocketClient
import com.melvonix.android.iqtrivia.data.network.IQTriviaSocketClient
import com.melvonix.android.iqtrivia.data.network.ISocketServiceHelper
import com.melvonix.android.iqtrivia.di.qualifiers.ApplicationContext
import com.melvonix.android.iqtrivia.di.scopes.ApplicationScope
import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.socket.emitter.Emitter

import javax.inject.Inject

import org.json.JSONObject

@ApplicationScope
open class RealTimeRepository
@Inject constructor(@ApplicationContext private val context: Context,
                    private val gson: Gson) : ISocketServiceHelper {

    private val TAG = "RealTimeRepository"

    // Accepts either a single object or an array under resource, and for an array it emits only
    // the first game. Any parse failure, including an empty array, is logged and caught, so the
    // subject never receives an error.
    private val gameListener = Emitter.Listener { args ->
        try {
            val data = args[0] as JSONObject
            val objectData = data.get("resource")
            var game: Game
            if (objectData is JSONObject) {
                game = gson.fromJson(objectData.toString(), Game::class.java)
                gameSubject.onNext(game)
            } else {
                val games = gson.fromJson(objectData.toString(), Array<Game>::class.java)
                game = games.first()
                gameSubject.onNext(game)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Unable to parse game message", e)
            e.printStackTrace()
        }
    }
    // The listener above reads this field only when a message arrives, which is after construction
    // has set it.
    private val gameSubject = PublishSubject.create<Game>()


    // Expects resource to be a JSON array and emits only element 0; no try/catch surrounds this
    // parse.
    private val mQuestionsListener = Emitter.Listener { args ->
        val data = args[0] as JSONObject
        val objectData = data.getJSONArray("resource").get(0)
        val question = gson.fromJson(objectData.toString(), Question::class.java)
        Log.v(TAG, "Receive question ${objectData} model $question")
        mQuestionSubject.onNext(question)
    }
    private val mQuestionSubject = PublishSubject.create<Question>()


    // Uses the same first-array-element parsing as the question listener and emits a
    // QuestionResponseSummary.
    private val mQuestionResponseSummariesListener = Emitter.Listener { args ->
        val data = args[0] as JSONObject
        val objectData = data.getJSONArray("resource").get(0)
        val questionResponseSummary = gson.fromJson(objectData.toString(), QuestionResponseSummary::class.java)
        mQuestionResponsesSummarySubject.onNext(questionResponseSummary)
    }
    private val mQuestionResponsesSummarySubject = PublishSubject.create<QuestionResponseSummary>()


    // Uses the same first-array-element parsing and emits a Comment to the chat-channel subject.
    private val mCommentsListener = Emitter.Listener { args ->
        val data = args[0] as JSONObject
        val objectData = data.getJSONArray("resource").get(0)
        val comment = gson.fromJson(objectData.toString(), Comment::class.java)
        mCommentsSubject.onNext(comment)
    }
    private val mCommentsSubject = PublishSubject.create<Comment>()


    // Each counter holds the observe calls not yet matched by a stop call; the stop methods keep
    // it from going below zero.
    private var gameChannelObservers = 0
    private var questionChannelObservers = 0
    private var questionResponseChannelObservers = 0
    private var commentChannelObservers = 0


    // Returns the subject through share(), so subscribers of the returned stream use one upstream
    // subscription, made on the io scheduler; the other observe methods follow the same pattern.
    override fun observeComments(): Observable<Comment> {
        // The hasListeners check keeps the same listener from being added twice when several
        // callers observe comments.
        if (!IQTriviaChatSocketClient.hasListeners(IQTriviaChatSocketClient.Channel.COMMENT)) {
            IQTriviaChatSocketClient.addListener(context, IQTriviaChatSocketClient.Channel.COMMENT, mCommentsListener)
        }
        commentChannelObservers++
        return mCommentsSubject.share().subscribeOn(Schedulers.io())
    }

    @SuppressLint("CheckResult")
    override fun observeGames(): Observable<Game> {
        if (!IQTriviaSocketClient.hasListeners(IQTriviaSocketClient.Channel.GAME)) {
            IQTriviaSocketClient.addListener(context, IQTriviaSocketClient.Channel.GAME, gameListener)
        }
        // Counted on every call, even when the listener was already attached, so each observer
        // needs its own stopGamesChannel call.
        gameChannelObservers++
        return gameSubject.share().subscribeOn(Schedulers.io())
    }

    override fun observeQuestionResponseSummaries(): Observable<QuestionResponseSummary> {
        if (!IQTriviaSocketClient.hasListeners(IQTriviaSocketClient.Channel.QUESTION_RESPONSE_SUMMARY)) {
            IQTriviaSocketClient.addListener(context, IQTriviaSocketClient.Channel.QUESTION_RESPONSE_SUMMARY, mQuestionResponseSummariesListener)
        }
        questionResponseChannelObservers++
        return mQuestionResponsesSummarySubject.share().subscribeOn(Schedulers.io())
    }

    override fun observeQuestions(): Observable<Question> {
        if (!IQTriviaSocketClient.hasListeners(IQTriviaSocketClient.Channel.QUESTION)) {
            IQTriviaSocketClient.addListener(context, IQTriviaSocketClient.Channel.QUESTION, mQuestionsListener)
        }
        questionChannelObservers++
        return mQuestionSubject.share().subscribeOn(Schedulers.io())
    }


    override fun stopCommentsChannel() {
        // The guard holds the counter at zero, and a stop with no observers still calls
        // removeListener.
        if (commentChannelObservers > 0) {
            commentChannelObservers--
        }
        if (commentChannelObservers == 0) {
            IQTriviaChatSocketClient.removeListener(IQTriviaChatSocketClient.Channel.COMMENT, mCommentsListener)
        }
    }

    override fun stopGamesChannel() {
        // Example: two observeGames calls give 2; the first stop leaves 1 and keeps the listener,
        // and the second reaches 0 and removes it.
        if (gameChannelObservers > 0) {
            gameChannelObservers--
        }
        if (gameChannelObservers == 0) {
            IQTriviaSocketClient.removeListener(IQTriviaSocketClient.Channel.GAME, gameListener)
        }
    }

    override fun stopQuestionResponseSummariesChannel() {
        if (questionResponseChannelObservers > 0) {
            questionResponseChannelObservers--
        }
        if (questionResponseChannelObservers == 0) {
            IQTriviaSocketClient.removeListener(IQTriviaSocketClient.Channel.QUESTION_RESPONSE_SUMMARY, mQuestionResponseSummariesListener)
        }
    }

    override fun stopQuestionsChannel() {
        if (questionChannelObservers > 0) {
            questionChannelObservers--
        }
        if (questionChannelObservers == 0) {
            IQTriviaSocketClient.removeListener(IQTriviaSocketClient.Channel.QUESTION, mQuestionsListener)
        }
    }

}
