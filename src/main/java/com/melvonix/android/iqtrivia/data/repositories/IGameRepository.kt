/*
 * Declares the live-game contract: cached game lookups, the game-session lifecycle, answers, extra
 * lives and real-time channels. Updates reach callers through PublishSubjects and Observables.
 * Each observe method has a matching stop method that ends that channel, and a session moves
 * through separate activate, update and deactivate calls. Single-item lookups by UUID return
 * nullable values.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.Comment
import com.melvonix.android.iqtrivia.data.models.CommentRequest
import com.melvonix.android.iqtrivia.data.models.CommonResponseModel
import com.melvonix.android.iqtrivia.data.models.Game
import com.melvonix.android.iqtrivia.data.models.GameSession
import com.melvonix.android.iqtrivia.data.models.GameSessionDetailWinning
import com.melvonix.android.iqtrivia.data.models.GameSessionResponse
import com.melvonix.android.iqtrivia.data.models.GameStatus
import com.melvonix.android.iqtrivia.data.models.Question
import com.melvonix.android.iqtrivia.data.models.QuestionResponse
import com.melvonix.android.iqtrivia.data.models.QuestionResponseSummary

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.util.UUID

interface IGameRepository : IBaseRepository {

    fun getGame(gameUuid: UUID): Game?

    val currentGame: Game?

    val currentLiveGame: Game?

    fun getNextGame(): Game?

    var lastAutoJoinGame: Game?

    val currentGameSession: GameSession?

    // cached games
    val games: ArrayList<Game>

    /**
     * Nullable list, so callers must handle null as well as an empty result.
     */
    fun getGameSessionWinners(gameUuid: UUID): ArrayList<GameSessionDetailWinning>?

    fun getGameSessionWinner(userProfileUuid: UUID): GameSessionDetailWinning?

    fun getCanUseExtraLife(): Boolean

    fun getGames_2(): Observable<ArrayList<Game>>

    /**
     * A PublishSubject replays nothing, so subscribers receive only games emitted after they
     * subscribe.
     */
    val gamesSubject: PublishSubject<Game>

    /**
     * Also a PublishSubject: status changes emitted before subscription are not delivered.
     */
    val gameStatusChangedSubject: PublishSubject<GameStatus>

    fun getAudienceCountSubject(): PublishSubject<String>

    val gameSessions: Observable<GameSessionResponse>

    fun getQuestionResponse(questionUuid: UUID): QuestionResponse?

    fun getQuestion(uuid: UUID): Question?

    fun getQuestionResponseSummary(uuid: UUID): QuestionResponseSummary?

    fun createComment(commentRequest: CommentRequest, sendToServer: Boolean): Observable<CommonResponseModel>

    fun createQuestionResponses(questionResponse: QuestionResponse): Observable<CommonResponseModel>

    fun useExtraLife(): Observable<CommonResponseModel>

    /**
     * Delivers the activated session asynchronously; deactivateGameSession ends it and returns
     * nothing to observe.
     */
    fun activateGameSession(game: Game): Observable<GameSession>

    fun updateGameSession(gameSession: GameSession): Observable<CommonResponseModel>

    /**
     * Returns Unit, so callers get no result or error back from deactivation.
     */
    fun deactivateGameSession()

    fun startGameSocket()

    fun subscribeToSocket()

    fun saveGame(game: Game)

    fun stopGamesChannel()

    /**
     * Call stopCommentsChannel to end this stream.
     */
    fun observeComments(): Observable<Comment>

    fun stopCommentsChannel()

    /**
     * Call stopQuestionResponseSummariesChannel to end this stream.
     */
    fun observeQuestionResponseSummaries(): Observable<QuestionResponseSummary>

    fun stopQuestionResponseSummariesChannel()

    /**
     * Call stopQuestionsChannel to end this stream.
     */
    fun observeQuestions(): Observable<Question>

    fun stopQuestionsChannel()
}
