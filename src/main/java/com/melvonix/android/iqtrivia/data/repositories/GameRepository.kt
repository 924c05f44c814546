/*
 * Keeps an in-memory picture of trivia games, the live game session, questions, answer summaries
 * and chat comments, fed by socket streams and REST calls through IApiHelper and
 * ISocketServiceHelper. Socket items are processed on two single-thread schedulers, one for game
 * data and one for comments, then cached and re-emitted through PublishSubjects, so observers get
 * only items that arrive after they subscribe. Every cache except games and comments is guarded by
 * the cachedQuestions monitor. activateGameSession and deactivateGameSession form a counted pair:
 * the live game and current session are cleared only when the count drops to zero.
 * subscribeToSocket starts all four socket streams.
 */
package com.melvonix.android.iqtrivia.data.repositories

import android.annotation.SuppressLint
import android.util.Log
import com.melvonix.android.framework.extensions.UTCStringWithFormat
import com.melvonix.android.framework.extensions.startOfDay
import com.melvonix.android.iqtrivia.data.models.Comment
import com.melvonix.android.iqtrivia.data.models.CommentRequest
import com.melvonix.android.iqtrivia.data.models.CommonResponseModel
import com.melvonix.android.iqtrivia.data.models.Game
import com.melvonix.android.iqtrivia.data.models.GameSession
import com.melvonix.android.iqtrivia.data.models.GameSessionDetailWinning
import com.melvonix.android.iqtrivia.data.models.GameSessionRequest
import com.melvonix.android.iqtrivia.data.models.GameSessionResponse
import com.melvonix.android.iqtrivia.data.models.GameStatus
import com.melvonix.android.iqtrivia.data.models.Question
import com.melvonix.android.iqtrivia.data.models.QuestionResponse
import com.melvonix.android.iqtrivia.data.models.QuestionResponseRequest
import com.melvonix.android.iqtrivia.data.models.QuestionResponseSummary
import com.melvonix.android.iqtrivia.data.network.BaseUrlService
import com.melvonix.android.iqtrivia.data.network.IApiHelper
import com.melvonix.android.iqtrivia.data.network.IQTriviaRestClient
import com.melvonix.android.iqtrivia.data.network.ISocketServiceHelper
import com.melvonix.android.iqtrivia.di.scopes.ApplicationScope
import com.melvonix.android.iqtrivia.extensions.dateWithDaysOffset
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import javax.inject.Inject

@ApplicationScope
class GameRepository @Inject constructor(private val apiHelper: IApiHelper,
    private val socketService: ISocketServiceHelper, private val userRepository: UserRepository) : BaseRepository(), IGameRepository {

  private val compositeDisposable = CompositeDisposable()
  /**
   * Reassigned, not mutated, by insertGames, so a list returned earlier by games stops reflecting
   * later socket or REST updates.
   */
  private var cachedGames = ArrayList<Game>()
  private val cachedGameSessions = ArrayList<GameSession>()
  private val cachedQuestions = ArrayList<Question>()
  private val cachedQuestionResponses = ArrayList<QuestionResponse>()
  private val cachedQuestionResponseSummaries = ArrayList<QuestionResponseSummary>()
  private val cachedComments = ArrayList<Comment>()
  override val gamesSubject: PublishSubject<Game> = PublishSubject.create<Game>()
  private val questionsSubject = PublishSubject.create<Question>()
  private val questionResponseSummariesSubject = PublishSubject.create<QuestionResponseSummary>()
  private val commentsSubject = PublishSubject.create<Comment>()
  /**
   * Each scheduler wraps one thread, so socket handling for games, questions and summaries runs in
   * arrival order, and comment handling runs separately without blocking it.
   */
  private val gameScheduler = Schedulers.from(Executors.newSingleThreadExecutor())
  private val commentsScheduler = Schedulers.from(Executors.newSingleThreadExecutor())
  override val gameStatusChangedSubject: PublishSubject<GameStatus> = PublishSubject.create<GameStatus>()
  private val audienceCountSubject = PublishSubject.create<String>()
  /**
   * Each start function disposes the stored subscription first, so calling subscribeToSocket again
   * replaces the streams instead of stacking duplicate handlers.
   */
  private var gameDisposable: Disposable? = null
  private var questionDisposable: Disposable? = null
  private var questionResponseDisposable: Disposable? = null
  private var commentDisposable: Disposable? = null
  private var mCurrentSession: GameSession? = null
  internal var mLiveGame: Game? = null
  /**
   * Incremented by activateGameSession and decremented by deactivateGameSession; the live game and
   * session survive until it reaches zero.
   */
  private var sessionsCount = 0
  override var lastAutoJoinGame: Game? = null

  companion object {
    private const val TAG = "GameRepository"
  }

  // region Cache
  private fun insertGames(incomingGames: List<Game>, replaceCurrent: Boolean = true) {
    // true replaces the whole cache, as after the REST fetch in getGames_2; false merges, as for
    // single socket updates.
    if (replaceCurrent) {
      cachedGames = ArrayList(incomingGames)
    } else {
      // First we check which objects exists in cache already and discard them
      val inactiveObjects = HashSet(incomingGames.map { it.uuid })
      val currentlyActiveObjects = cachedGames.filter { !inactiveObjects.contains(it.uuid) }

      // Then the incoming games are appended after the remaining cached ones
      val incomingActiveObjects = ArrayList<Game>()
      // Iterates the HashSet, so appended games follow set order rather than incoming order, and a
      // duplicated incoming uuid keeps only its first game.
      inactiveObjects.forEach { uuid ->
        incomingGames.firstOrNull { it.uuid == uuid }?.let { incomingActiveObjects.add(it) }
      }
      cachedGames = ArrayList(currentlyActiveObjects + incomingActiveObjects)
    }
  }
  // endregion

  // region IGameRepository
  override fun startGameSocket() {
    gameDisposable?.dispose()
    gameDisposable = socketService.observeGames()
        .observeOn(gameScheduler)
        .map {
          // Only games carrying both a show time string and a status enter the cache and
          // gamesSubject; the live-game checks below still run for any item.
          if (it.showTimeString != null && it.status != null) {
            insertGames(arrayListOf(it), false)
            gamesSubject.onNext(it)
          }
          if (mLiveGame != null && mLiveGame?.uuid == it.uuid) {
            // Audience updates are forwarded as text only when positive, so a missing or zero
            // count leaves the last shown value.
            if (it.audienceCount != null && it.audienceCount!! > 0) {
              mLiveGame?.audienceCount = it.audienceCount
              audienceCountSubject.onNext(mLiveGame?.audienceCount.toString())
            }
            // A status change is emitted only when it differs from the stored one, and winners are
            // copied only when the update carries a non-empty list, so an empty list never erases
            // known winners.
            if (it.status != null && mLiveGame?.status != it.status) {
              mLiveGame?.status = it.status
              if (it.winners != null && it.winners!!.isNotEmpty()) {
                mLiveGame?.winners = it.winners
                mLiveGame?.winnersProfiles = it.winnersProfiles
              }
              gameStatusChangedSubject.onNext(it.status!!)
            }
          }
          it
        }
        .subscribe(GameRepositoryStartGameSocketClosure2, GameRepositoryStartGameSocketClosure3)
  }

  private fun startQuestionSocket() {
    questionDisposable?.dispose()
    questionDisposable = socketService.observeQuestions()
        .observeOn(gameScheduler)
        .distinctUntilChanged()
        .subscribe({ question ->
          questionsSubject.onNext(question)
          synchronized(cachedQuestions) { cachedQuestions.add(question) }
        }, GameRepositoryStartQuestionSocketClosure2)
  }

  private fun startQuestionResponseSocket() {
    questionResponseDisposable?.dispose()
    questionResponseDisposable = socketService.observeQuestionResponseSummaries()
        .observeOn(gameScheduler)
        .distinctUntilChanged()
        .subscribe({ questionResponseSummary ->
          questionResponseSummariesSubject.onNext(questionResponseSummary)
          // Uses the cachedQuestions monitor, the shared lock for question, response and summary
          // caches and for game lookups.
          synchronized(cachedQuestions) { cachedQuestionResponseSummaries.add(questionResponseSummary) }
        }, GameRepositoryStartQuestionResponseSocketClosure2)
  }

  private fun startCommentsSocket() {
    commentDisposable?.dispose()
    commentDisposable = socketService.observeComments()
        .observeOn(commentsScheduler)
        .distinctUntilChanged()
        .map { comment ->
          // Check if comment already exists in cache and discard it
          if (cachedComments.firstOrNull { it.uuid == comment.uuid } == null) {
            cachedComments.add(comment)
            commentsSubject.onNext(comment)
          }
        }
        .subscribe(GameRepositoryStartCommentsSocketClosure2, GameRepositoryStartCommentsSocketClosure3)
  }

  override fun observeComments(): Observable<Comment> = commentsSubject.subscribeOn(commentsScheduler)

  override fun observeQuestionResponseSummaries(): Observable<QuestionResponseSummary> = questionResponseSummariesSubject

  override fun observeQuestions(): Observable<Question> = questionsSubject

  override fun clearRepository() {}

  override fun getNextGame(): Game? {
    return cachedGames
        .filter { it.showTime.after(Date()) }
        .sortedWith(GameRepositoryNextGameInlinedSortedByClosure())
        .firstOrNull { it.status == GameStatus.UPCOMING }
  }

  override val currentGame: Game? get() {
    return cachedGames
        .sortedWith(GameRepositoryCurrentGameInlinedSortedByDescendingClosure())
        .firstOrNull { it.isLive }
  }

  override val currentGameSession: GameSession? get() = mCurrentSession

  override val currentLiveGame: Game? get() = mLiveGame

  override fun getGame(gameUuid: UUID): Game? = synchronized(cachedQuestions) { cachedGames.firstOrNull { it.uuid == gameUuid } }

  override fun getGameSessionWinner(userProfileUuid: UUID): GameSessionDetailWinning? {
    return mLiveGame?.winners?.firstOrNull { it.userProfileUuid == userProfileUuid }
  }

  override fun getGameSessionWinners(gameUuid: UUID): ArrayList<GameSessionDetailWinning>? {
    return mLiveGame?.winners
  }

  override val gameSessions: Observable<GameSessionResponse> get() {
    val currentLiveGame = this.currentLiveGame
    val filters = ArrayList<String>()
    // Requires an active live game: without a prior activateGameSession, the !! throws before any
    // request is made.
    filters.add("(game_uuid='${currentLiveGame!!.uuid}')")
    filters.add("(is_active=true)")
    return apiHelper.getGameSessions(IQTriviaRestClient.BASE_URL + "/data/game_sessions",
        buildGetCallParameters(filters, limit = 1))
  }

  override val games: ArrayList<Game> get() = cachedGames

  override fun getQuestion(uuid: UUID): Question? = synchronized(cachedQuestions) { cachedQuestions.firstOrNull { it.uuid == uuid } }

  override fun getQuestionResponse(questionUuid: UUID): QuestionResponse? = synchronized(cachedQuestions) {
    cachedQuestionResponses.firstOrNull { it.questionUuid == questionUuid }
  }

  override fun getQuestionResponseSummary(uuid: UUID): QuestionResponseSummary? = synchronized(cachedQuestions) {
    cachedQuestionResponseSummaries.firstOrNull { it.uuid == uuid }
  }

  override fun saveGame(game: Game) {
    synchronized(cachedQuestions) {
      cachedGames.add(game)
    }
  }

  override fun subscribeToSocket() {
    startGameSocket()
    startQuestionSocket()
    startQuestionResponseSocket()
    startCommentsSocket()
  }

  override fun stopCommentsChannel() {
    socketService.stopCommentsChannel()
  }

  override fun stopGamesChannel() {
    socketService.stopGamesChannel()
  }

  override fun stopQuestionResponseSummariesChannel() {
    socketService.stopQuestionResponseSummariesChannel()
  }

  override fun stopQuestionsChannel() {
    socketService.stopQuestionsChannel()
  }

  override fun getGames_2(): Observable<ArrayList<Game>> {
    // Requests non-ended, non-deleted games from the start of today through three days later,
    // ordered by show time, e.g. from midnight today to midnight three days on.
    val start: Date = Date().startOfDay()
    val end: Date = start.dateWithDaysOffset(3)
    val filters = arrayListOf<String>("(status != ${GameStatus.ENDED})")
    filters.add("(show_time >= ${start.UTCStringWithFormat("yyyy-MM-dd HH:mm:ss")})")
    filters.add("(show_time <= ${end.UTCStringWithFormat("yyyy-MM-dd HH:mm:ss")})")
    filters.add("(deleted_at is null)")
    return apiHelper.getGames(IQTriviaRestClient.BASE_URL + "/data/games",
        buildGetCallParameters(filters, order = arrayListOf("show_time ASC")))
        .map(GameRepositoryGetGamesClosure)
        .doOnNext {
          // Replaces the whole game cache with the fetched list.
          insertGames(it)
        }
  }
  // endregion

  // region CRUD
  @SuppressLint("RxLeakedSubscription", "CheckResult")
  override fun createComment(commentRequest: CommentRequest, sendToServer: Boolean): Observable<CommonResponseModel> {
    // The comment is shown locally at once, before and regardless of the server call, so the
    // sender sees it without waiting for the chat socket.
    Observable.just(commentRequest.toCommentResponse())
        .observeOn(commentsScheduler)
        .subscribe({
          cachedComments.add(it)
          commentsSubject.onNext(it)
        }, GameRepositoryCreateCommentClosure2)
    // When sendToServer is false, no request is made and a default response model is returned so
    // callers can use the same flow.
    return if (sendToServer) {
      apiHelper.createComment(BaseUrlService.CHAT_API_URL, commentRequest)
    } else {
      Observable.just(CommonResponseModel())
    }
  }

  override fun createQuestionResponses(questionResponse: QuestionResponse): Observable<CommonResponseModel> {
    return apiHelper.createQuestionResponses(IQTriviaRestClient.BASE_URL + "/data/question_responses",
        QuestionResponseRequest(questionResponse))
        .observeOn(gameScheduler)
        .doOnNext {
          // The response is cached either way, with isSentToServer recording the outcome;
          // doOnError only observes, so the error still reaches the caller.
          questionResponse.isSentToServer = true
          synchronized(cachedQuestions) { cachedQuestionResponses.add(questionResponse) }
        }
        .doOnError {
          questionResponse.isSentToServer = false
          // A failed submission marks the current session as no longer alive.
          mCurrentSession?.isAlive = false
          synchronized(cachedQuestions) { cachedQuestionResponses.add(questionResponse) }
        }
  }
  // endregion

  // region ACTIVATE & DEACTIVATE SESSION
  override fun activateGameSession(game: Game): Observable<GameSession> {
    ++sessionsCount
    Log.d(TAG, "activateGameSession $sessionsCount")
    // Set before the request, so currentLiveGame and the game socket's live-game checks apply even
    // if activation later fails.
    mLiveGame = game
    val gameUuid: String = game.uuid.toString().lowercase()
    val userUuid: String = userRepository.getUserProfile()?.uuid.toString().lowercase()
    val parms = HashMap<String, String>()
    parms["gameUuid"] = gameUuid
    parms["userProfileUuid"] = userUuid
    return apiHelper.activateGameSession(IQTriviaRestClient.BASE_URL + "/_proc/get_game_session", parms)
        .observeOn(Schedulers.computation())
        .map {
          // A server-side error in the body is turned into an exception, so subscribers receive it
          // through onError rather than as a session.
          if (it.error != null) {
            throw Exception(it.message)
          } else {
            val gameSession = GameSession()
            gameSession.gameUuid = game.uuid
            gameSession.userProfileUuid = userRepository.getUserProfile()?.uuid
            gameSession.isActive = true
            // Falls back to the uuid the new GameSession already holds when the response carries
            // none.
            gameSession.uuid = it.gameUuid ?: gameSession.uuid
            gameSession.is_alive = it.is_alive
            gameSession.hasUsedExtraLife = it.hasUsedExtraLife
            // Null or -1 leaves the profile's extra-life count unchanged.
            if (it.availableExtraLives != null && it.availableExtraLives != -1) {
              userRepository.getUserProfile()?.extraLives = it.availableExtraLives
            }
            mCurrentSession = gameSession
            gameSession
          }
        }
        .observeOn(gameScheduler)
        .doOnNext {
          // The session list is only touched on gameScheduler; results are delivered on the main
          // thread.
          cachedGameSessions.add(it)
        }
        .observeOn(AndroidSchedulers.mainThread())
  }

  override fun deactivateGameSession() {
    --sessionsCount
    Log.d(TAG, "deactivateGameSession $sessionsCount")
    // A copy is taken before the fields are cleared, so the update below still carries the
    // session's data even when mCurrentSession becomes null.
    val gameSession = currentGameSession?.copy()
    // With nested activations, e.g. two activations then one deactivation, the count is 1 and only
    // the inactive copy is sent; at 0 the live game and session are also cleared.
    if (sessionsCount > 0) {
      gameSession?.isActive = false
    } else {
      gameSession?.isActive = false
      mCurrentSession?.isActive = false
      mCurrentSession = null
      mLiveGame = null
    }
    // Without a current session nothing is sent and the caches are kept, though the count was
    // still decremented.
    gameSession?.let {
      updateGameSession(it)
          .observeOn(commentsScheduler)
          .map { cachedComments.clear() }
          .observeOn(gameScheduler)
          .map {
            // Caches are cleared only after the server answers, each on the scheduler that owns
            // it: comments on commentsScheduler, the rest on gameScheduler under the shared lock.
            cachedGameSessions.clear()
            synchronized(cachedQuestions) {
              cachedQuestions.clear()
              cachedQuestionResponses.clear()
              cachedQuestionResponseSummaries.clear()
            }
          }
          .subscribe(GameRepositoryDeactivateGameSessionDisposableClosure1x3,
              GameRepositoryDeactivateGameSessionDisposableClosure1x4)
    }
  }
  // endregion

  override fun updateGameSession(gameSession: GameSession): Observable<CommonResponseModel> {
    return apiHelper.updateGameSession(IQTriviaRestClient.BASE_URL + "/data/game_sessions",
        GameSessionRequest(gameSession))
  }

  override fun getAudienceCountSubject(): PublishSubject<String> = audienceCountSubject

  override fun getCanUseExtraLife(): Boolean {
    val canUseExtraLife: Boolean
    val hasUsedExtraLife = currentGameSession?.hasUsedExtraLife
    // True only when a session exists whose hasUsedExtraLife is false and the profile has more
    // than zero lives; a missing session or profile gives false.
    canUseExtraLife = hasUsedExtraLife == false && (userRepository.getUserProfile()?.extraLives ?: 0) > 0
    return canUseExtraLife
  }

  override fun useExtraLife(): Observable<CommonResponseModel> {
    // The flag is set before the request and stays set whatever the outcome; a null session makes
    // the !! below throw.
    mCurrentSession?.hasUsedExtraLife = true
    return updateGameSession(mCurrentSession!!).doOnNext {
      // Only a successful response revives the session and subtracts one life from the profile,
      // e.g. 2 becomes 1.
      if (it?.success == true) {
        mCurrentSession?.isAlive = true
        userRepository.getUserProfile()?.extraLives = userRepository.getUserProfile()?.extraLives!! - 1
      }
    }
  }
}
