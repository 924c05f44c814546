/*
 * Runs the live trivia game screen: a video stream with overlays for questions, answer summaries,
 * elimination and winners, plus comments, shopping and stream-quality controls. onStart subscribes
 * to repository streams for games, questions, response summaries, game status and audience count,
 * and handles every event on the main thread. onStop stops the socket channels and cancels the
 * pending overlay timer. The question, summary, elimination and winners overlays all go into
 * activityContainer through the same cycle: stop playback if the user is playing, cancel the
 * pending clear task, empty the container, add the new fragment, then schedule a clear after a
 * duration from HarbourSettingsController. receivedQuestions and currentQuestion are the shared
 * state behind deduplication, the final-question check and the question that elimination refers
 * to.
 */
package com.melvonix.android.iqtrivia.ui.game

import android.app.Activity
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialog
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.melvonix.android.framework.BaseFragment
import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.eliminationOptionDurationMillis
import com.melvonix.android.iqtrivia.data.questionDismissDurationMillis
import com.melvonix.android.iqtrivia.data.questionResponseSummaryDismissDurationMillis
import com.melvonix.android.iqtrivia.data.showWinnersDurationMillis
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.Game
import com.melvonix.android.iqtrivia.data.models.GameSessionResponse
import com.melvonix.android.iqtrivia.data.models.GameStatus
import com.melvonix.android.iqtrivia.data.models.Question
import com.melvonix.android.iqtrivia.data.models.QuestionResponseSummary
import com.melvonix.android.iqtrivia.data.repositories.IGameRepository
import com.melvonix.android.iqtrivia.data.repositories.IUserRepository
import com.melvonix.android.iqtrivia.data.network.IQTriviaSocketClient
import com.melvonix.android.iqtrivia.ui.auth.AuthenticationActivity
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseActivity
import com.melvonix.android.iqtrivia.ui.comment.CommentsPagerAdapter
import com.melvonix.android.iqtrivia.ui.common.receiver.DebugSocketConnectionStateReceiver
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderActivity
import com.melvonix.android.iqtrivia.ui.game.eleimination.EliminationFragment
import com.melvonix.android.iqtrivia.ui.game.gameend.GameEndFragment
import com.melvonix.android.iqtrivia.ui.game.livestream.AliCloudPlayerFragment
import com.melvonix.android.iqtrivia.ui.game.questiondetail.QuestionDetailFragment
import com.melvonix.android.iqtrivia.ui.shopping.gameproducts.BottomSheetProductsFragment
import com.melvonix.android.iqtrivia.utils.HomeWatcher
import com.melvonix.android.iqtrivia.utils.OnHomePressedListener
import com.crashlytics.android.Crashlytics

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import javax.inject.Inject

import kotlin.math.max

class LiveGameActivity : VipLiveBaseActivity(),
        GuestSignUpPromptFragment.FragmentListener, EliminationFragment.FragmentListener, QuestionDetailFragment.FragmentListener, OnHomePressedListener {

    /**
     * Tag for the diagnostic log lines written in exitGame, onStart and onStop.
     */
    companion object Key {
        private const val TAG = "LiveGameActivity"
    }

    /**
     * Every repository getter below reads this field, so it must be injected before setupView or
     * any lifecycle callback touches a repository; onCreate injects it first.
     */
    @Inject
    lateinit var dataManager: IDataManager

    /**
     * Re-read from dataManager on every access rather than cached.
     */
    val gameReposiory: IGameRepository
        get() = dataManager.gameRepository

    val userRepository: IUserRepository
        get() = dataManager.userRepository

    /**
     * Kept in arrival order: last() gives the question that elimination refers to, and size is
     * compared with the game's questionCount in isFinalQuestion. contains() relies on Question
     * equality for deduplication.
     */
    private val receivedQuestions: ArrayList<Question> = ArrayList()
    /**
     * Guards against handling the same summary twice when the socket repeats it.
     */
    private val receivedQuestionResponseSummaries: ArrayList<QuestionResponseSummary> = ArrayList()
    /**
     * Non-null while a question overlay is on screen and its summary has not arrived yet; the
     * summary handler uses it to clear the question first.
     */
    private var currentQuestion: Question? = null

    /**
     * Created with the activity on the main thread, so posted clear tasks run on the UI thread.
     */
    private var handler: Handler = Handler()
    /**
     * At most one pending timed clear. Every show method cancels it before posting a new one, so
     * an older timer cannot remove a newer overlay.
     */
    private var clearActivityContainerTask: Runnable? = null

    private lateinit var tvAudienceCount: TextView
    /**
     * Stays null when there is no live game at setup, and then the products icon does nothing when
     * tapped.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<*>? = null
    private lateinit var mHomeWatcher: HomeWatcher
    /**
     * Lazy so that findViewById runs only after setContentView; its first use is the registration
     * in onCreate.
     */
    private val socketStateReceiver by lazy { DebugSocketConnectionStateReceiver(findViewById(R.id.socketStateTextView)) }

    // Comments
    private var commentsPagerAdapter: CommentsPagerAdapter? = null
    /**
     * Built once by setupStreamingQualityBottomSheet and reused on every tap of the quality icon.
     */
    var qualityDialogSheet: BottomSheetDialog? = null

    /**
     * Called from onStart each time the activity becomes visible, after onStop has stopped the
     * channels, so the streams are subscribed again on each start.
     */
    private fun bindToSocketChannels() {
        gameReposiory.subscribeToSocket()

        val gameObservable = gameReposiory.gamesSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Game> {
                    // When the live game has no audience count yet, it is fetched from the session
                    // list; otherwise the stored count is shown.
                    if (gameReposiory.currentLiveGame?.audienceCount == null) {
                        refreshActiveSessionsCount()
                    } else {
                        tvAudienceCount.text = gameReposiory.currentLiveGame?.audienceCount.toString()
                    }
                }, LiveGameActivityBindToSocketChannelsGameObservableClosure2)
        addToSubscription(gameObservable)

        val questionObservable = gameReposiory.observeQuestions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Question> {
                    // A repeated question is dropped. A new one becomes current, is recorded, and
                    // replaces whatever overlay is showing.
                    it?.takeIf {
                        !receivedQuestions.contains(it)
                    }?.let {
                        currentQuestion = it
                        receivedQuestions.add(it)
                        showQuestion(it)
                    }
                }, LiveGameActivityBindToSocketChannelsQuestionObservableClosure2)
        addToSubscription(questionObservable)

        val questionResponseSummariesObservable = gameReposiory.observeQuestionResponseSummaries()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<QuestionResponseSummary> {
                    // The steps are ordered: first drop duplicates, then clear any open question
                    // overlay, then record the summary's question and show the summary.
                    it?.takeIf {
                        !receivedQuestionResponseSummaries.contains(it)
                    }?.also {
                        // Resetting currentQuestion here means a second summary for the same
                        // question does not clear the container again.
                        if (currentQuestion != null) {
                            currentQuestion = null
                            this@LiveGameActivity.runOnUiThread { clearActivityContainer() }
                        }
                    }?.let { summary ->
                        gameReposiory.getQuestion(summary.uuid)?.takeUnless {
                            receivedQuestions.contains(it)
                        }?.let {
                            receivedQuestions.add(it)
                        }
                        receivedQuestionResponseSummaries.add(summary)
                        // The summary is recorded as received even when the repository cannot
                        // resolve its question, but it is displayed only when it can.
                        if (gameReposiory.getQuestion(summary.uuid) != null) {
                            showQuestionResponseSummary(summary)
                        }
                    }
                }, LiveGameActivityBindToSocketChannelsQuestionResponseSummariesObservableClosure2)
        addToSubscription(questionResponseSummariesObservable)
    }

    /**
     * Skipped after state is saved, because a fragment transaction committed then would throw.
     */
    private fun clearActivityContainer() {
        if (supportFragmentManager.isStateSaved) {
            return
        }

        // Overlays are added rather than replaced, so several may be stacked in the container. The
        // loop removes the top one each pass until findFragmentById returns null. commitNow
        // applies each removal at once, so the next lookup sees the result.
        var existingFragment = supportFragmentManager.findFragmentById(R.id.activityContainer)
        while (existingFragment != null) {
            try {
                supportFragmentManager.beginTransaction().remove(existingFragment).commitNow()
                existingFragment = supportFragmentManager.findFragmentById(R.id.activityContainer)
            } catch (e: IllegalStateException) {
                Crashlytics.logException(e)
                break
            }
        }
    }

    private fun confirmExit() {
        AlertDialog.Builder(this)
                .setTitle(getString(R.string.activity_game_title_exit_game))
                .setMessage(getString(R.string.activity_game_message_exit_game_confirmation))
                .setPositiveButton(getString(R.string.activity_game_button_exit_game)) { _, _ -> exitGame() }
                .setNegativeButton(R.string.activity_game_button_exit, null)
                .show()
    }

    /**
     * Deactivates the session, reports RESULT_OK and finishes. The log runs after finish(), so it
     * shows the repository state after deactivation.
     */
    private fun exitGame() {
        gameReposiory.deactivateGameSession()
        setResult(Activity.RESULT_OK)
        finish()
        Log.e(TAG, "exitGame liveGame ${gameReposiory.currentLiveGame} session? ${gameReposiory.currentGameSession}")
    }

    /**
     * The current question is final once the number recorded equals the game's questionCount; a
     * null count is treated as 0. For example, with questionCount 12, it is true once 12 questions
     * are recorded. With a null count it is true only while nothing has been recorded.
     */
    private fun isFinalQuestion() = receivedQuestions.size == max(0, gameReposiory.currentLiveGame?.questionCount ?: 0)

    /**
     * The elvis operator binds tighter than &&, so this reads as (session alive, or false when
     * there is no session) and the user is not anonymous.
     */
    private fun isPlaying() = gameReposiory.currentGameSession?.isAlive ?: false && !userRepository.currentUser.isAnonymous

    private fun toggleExtraLifeVisibility() {
    }

    /**
     * Each call adds a new subscription to the base class's subscription set.
     */
    private fun refreshActiveSessionsCount() {
        val disposable = gameReposiory.gameSessions
                .subscribe(Consumer<GameSessionResponse> {
                    gameReposiory.currentLiveGame?.apply {
                        // The meta "count" value takes priority. The resource list size is used
                        // only when meta itself is null. For example, meta {"count":57} gives 57,
                        // and meta null with 3 resources gives 3. When meta is present but has no
                        // count, optInt's default 0 is shown.
                        audienceCount = it.meta?.optInt("count", 0) ?: it.resource.size
                    }
                    findViewById<TextView>(R.id.audienceCountTextView)?.apply {
                        text = (it.meta?.optInt("count", 0) ?: it.resource.size).toString()
                    }
                }, LiveGameActivityRefreshActiveSessionsCountDisposableClosure2)
        addToSubscription(disposable)
    }

    private fun setShoppingView() {
        val currentLiveGame = gameReposiory.currentLiveGame
        // A non-null formLink is the only thing that shows both shopping icons.
        val visibility = if (currentLiveGame?.formLink != null)
            View.VISIBLE
        else
            View.GONE
        findViewById<ImageView>(R.id.ivProducts).visibility = visibility

        findViewById<ImageView>(R.id.ivShoppingCart).visibility = visibility
    }

    private fun setupCommentsView() {

        val currentUser = AuthUser.current()
        // Anonymous users never get the chat entry icon.
        findViewById<ImageView>(R.id.ivChat).visibility = if (currentUser.isAnonymous) View.GONE else View.VISIBLE
        commentsPagerAdapter = CommentsPagerAdapter(supportFragmentManager, gameReposiory.currentLiveGame?.uuid)
        findViewById<ViewPager>(R.id.commentsViewpager).adapter = commentsPagerAdapter
        findViewById<ViewPager>(R.id.commentsViewpager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The chat icon is shown only on the first page, and only for signed-in users.
            override fun onPageSelected(position: Int) {
                val currentUser = AuthUser.current()
                if (!currentUser.isAnonymous)
                    findViewById<ImageView>(R.id.ivChat).visibility = if (position == 0) View.VISIBLE else View.GONE
            }
        })
    }

    private fun setupListeners() {
        findViewById<ImageView>(R.id.ivQualitySwitch).setOnClickListener {
            qualityDialogSheet?.show()
        }
        findViewById<ImageView>(R.id.ivShoppingCart).setOnClickListener {
            FragmentHolderActivity.openShopping(this)
        }

        // Expands the products sheet. mBottomSheetBehavior is null when no live game existed at
        // setup, so nothing happens then.
        findViewById<ImageView>(R.id.ivProducts).setOnClickListener(View.OnClickListener {
            mBottomSheetBehavior?.state = (BottomSheetBehavior.STATE_EXPANDED)
        })

        // Hides the icon while chatting. The soft-input listener in onStart restores it when the
        // keyboard closes.
        findViewById<ImageView>(R.id.ivChat).setOnClickListener {
            val commentsListFragment = commentsPagerAdapter?.commentsListFragment
            if (commentsListFragment != null) {
                findViewById<ImageView>(R.id.ivChat).visibility = View.GONE
                commentsListFragment.beginChat()
            }
        }
        // Must run in this method, before any tap, so that qualityDialogSheet exists when the
        // quality icon is pressed.
        setupStreamingQualityBottomSheet()
    }

    private fun setupShoppingBottomSheet() {
        val currentLiveGame = gameReposiory.currentLiveGame
        if (currentLiveGame != null) {

            // The products container must have a BottomSheetBehavior in the layout, or from()
            // throws.
            mBottomSheetBehavior = BottomSheetBehavior.from<FrameLayout>(findViewById<FrameLayout>(R.id.bottomSheetProductsContainer))

            showFragment(R.id.bottomSheetProductsContainer, BottomSheetProductsFragment.newInstance(currentLiveGame.uuid, BottomSheetProductsFragment.Type.GAME))

            // Forwards each sheet state change to the products fragment, found again on every call
            // so a recreated fragment still receives it.
            mBottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    (supportFragmentManager.findFragmentById(R.id.bottomSheetProductsContainer) as? BottomSheetProductsFragment)
                            ?.onStateChanged(newState)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })
        }
    }

    /**
     * Both quality buttons look up the player fragment in videoPlayerContainer at click time. If
     * none is there, the choice is silently ignored, but the dialog is still dismissed.
     */
    private fun setupStreamingQualityBottomSheet() {
        val view = layoutInflater.inflate(R.layout.dailog_quality_selection, null)
        val btnHighQuality = view.findViewById<Button>(R.id.btnHighQuality)
        val btnLowQuality = view.findViewById<Button>(R.id.btnLowQuality)
        val ivCloseDialog = view.findViewById<ImageView>(R.id.ivCloseDialog)

        btnHighQuality.setOnClickListener {
            (supportFragmentManager.findFragmentById(findViewById<FrameLayout>(R.id.videoPlayerContainer).id) as? AliCloudPlayerFragment)
                    ?.onStreamingTypeChanged(AliCloudPlayerFragment.StreamingType.HI)
            qualityDialogSheet?.dismiss()
        }
        btnLowQuality.setOnClickListener {
            (supportFragmentManager.findFragmentById(findViewById<FrameLayout>(R.id.videoPlayerContainer).id) as? AliCloudPlayerFragment)
                    ?.onStreamingTypeChanged(AliCloudPlayerFragment.StreamingType.LOW)
            qualityDialogSheet?.dismiss()
        }
        ivCloseDialog.setOnClickListener {
            qualityDialogSheet?.dismiss()
        }
        qualityDialogSheet = BottomSheetDialog(this).apply {
            setContentView(view)
            setCancelable(true)
        }
    }

    /**
     * The order matters: tvAudienceCount must be bound before any stream can write to it, and
     * setupListeners creates the quality dialog that its click listener shows.
     */
    private fun setupView() {
        tvAudienceCount = findViewById(R.id.audienceCountTextView)
        setShoppingView()
        setupListeners()
        showVideoPlayerScreen()

        toggleExtraLifeVisibility()
        setupCommentsView()
        setupShoppingBottomSheet()
    }

    /**
     * The session is marked dead before the overlay is shown. Because of the early return, a
     * repeated call shows elimination only once per session. Playback is stopped before the flag
     * changes, while isPlaying can still be true.
     */
    private fun showElimination() {

        if (isPlaying()) {
            stopPlayback()
        }
        if (gameReposiory.currentGameSession?.isAlive == false)
            return
        gameReposiory.currentGameSession?.isAlive = false
        clearActivityContainerTask?.let {
            handler.removeCallbacks(clearActivityContainerTask)
            clearActivityContainerTask = null
        }
        clearActivityContainer()

        // Uses the most recently recorded question, so receivedQuestions must be non-empty here.
        showFragment(findViewById<FrameLayout>(R.id.activityContainer).id, EliminationFragment.newInstance(receivedQuestions.last().uuid, isFinalQuestion(), this))

        clearActivityContainerTask = Runnable {
            clearActivityContainer()
        }.also {
            handler.postDelayed(it, HarbourSettingsController.eliminationOptionDurationMillis)
        }
    }

    /**
     * Fragments are added, not replaced, and the transition is dropped silently when state is
     * already saved. Callers clear the container first.
     */
    private fun showFragment(container: Int, fragment: BaseFragment) {
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.beginTransaction().add(container, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit()
        }
    }

    /**
     * Winners are shown only when a live game exists. The container is cleared and the old timer
     * is cancelled even when it does not.
     */
    private fun showGameWinners() {

        if (isPlaying()) {
            stopPlayback()
        }

        clearActivityContainerTask?.let {
            handler.removeCallbacks(clearActivityContainerTask)
            clearActivityContainerTask = null
        }

        clearActivityContainer()

        gameReposiory.currentLiveGame?.let {
            showFragment(findViewById<FrameLayout>(R.id.activityContainer).id, GameEndFragment.newInstance(it.uuid))
            clearActivityContainerTask = Runnable {
                clearActivityContainer()
            }.also {
                handler.postDelayed(it, HarbourSettingsController.showWinnersDurationMillis)
            }
        }
    }

    /**
     * Added on top of any current overlay, without clearing the container or scheduling a timer.
     */
    private fun showGuestSignUpPrompt() {
        showFragment(findViewById<FrameLayout>(R.id.activityContainer).id, GuestSignUpPromptFragment.newInstance(this))
    }

    private fun showQuestion(question: Question) {

        if (isPlaying()) {
            stopPlayback()
        }
        clearActivityContainerTask?.let {
            handler.removeCallbacks(clearActivityContainerTask)
            clearActivityContainerTask = null
        }
        clearActivityContainer()
        toggleExtraLifeVisibility()

        showFragment(findViewById<FrameLayout>(R.id.activityContainer).id, QuestionDetailFragment.Key.newInstance(question.uuid, this))

        // The question overlay is removed after questionDismissDurationMillis unless a newer
        // overlay cancels this task first.
        clearActivityContainerTask = Runnable {
            clearActivityContainer()
        }.also {
            handler.postDelayed(it, HarbourSettingsController.questionDismissDurationMillis)
        }
    }

    private fun showQuestionResponseSummary(questionResponseSummary: QuestionResponseSummary) {
        if (isPlaying()) {
            stopPlayback()
        }
        clearActivityContainerTask?.let {
            handler.removeCallbacks(clearActivityContainerTask)
            clearActivityContainerTask = null
        }
        clearActivityContainer()

        // The summary is shown with QuestionDetailFragment, keyed by the summary's uuid, and stays
        // up for questionResponseSummaryDismissDurationMillis.
        showFragment(findViewById<FrameLayout>(R.id.activityContainer).id, QuestionDetailFragment.Key.newInstance(questionResponseSummary.uuid, this))

        clearActivityContainerTask = Runnable {
            clearActivityContainer()
        }.also {
            handler.postDelayed(it, HarbourSettingsController.questionResponseSummaryDismissDurationMillis)
        }
    }

    /**
     * No player is added when the game has no stream URL. stopPlayback and the quality buttons
     * then find nothing in the container.
     */
    private fun showVideoPlayerScreen() {
        gameReposiory.currentLiveGame?.streamUrl?.let {
            supportFragmentManager.beginTransaction()
                    .add(findViewById<FrameLayout>(R.id.videoPlayerContainer).id, AliCloudPlayerFragment.newInstance(it), "javaClass")
                    .commit()
        }
    }

    private fun stopPlayback() {
        (supportFragmentManager.findFragmentById(findViewById<FrameLayout>(R.id.videoPlayerContainer).id) as? AliCloudPlayerFragment)
                ?.stop()
    }

    /**
     * During a live game, back asks for confirmation and leaves through exitGame. Otherwise
     * default back handling applies.
     */
    override fun onBackPressed() {
        gameReposiory.currentGame?.takeIf { it.isLive }?.let {
            confirmExit()
        } ?: run {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate and before setupView, because setupView reads the
        // repositories through dataManager.
        activityComponent?.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_game)
        setupView()
        mHomeWatcher = HomeWatcher(this)
        mHomeWatcher.setOnHomePressedListener(this)
        // Listens only for the socket connect, reconnect, disconnect, error and timeout actions;
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(socketStateReceiver, IntentFilter().apply {
            IQTriviaSocketClient.run { listOf(ACTION_SOCKET_CONNECTED, ACTION_SOCKET_RECONNECTED, ACTION_SOCKET_DISCONNECTED, ACTION_SOCKET_CONNECTION_ERROR, ACTION_SOCKET_CONNECTION_TIMEOUT) }.forEach { addAction(it) }
        })
    }

    /**
     * Deactivates the session whenever a live game exists, and clears overlays unless state is
     * already saved.
     */
    override fun onDestroy() {
        gameReposiory.currentLiveGame?.let {
            gameReposiory.deactivateGameSession()
        }
        clearActivityContainer()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(socketStateReceiver)
        super.onDestroy()
    }

    override fun onEliminationDismiss() {
        clearActivityContainer()
        toggleExtraLifeVisibility()
    }

    override fun onGuestAttemptToRespond() {
        showGuestSignUpPrompt()
    }

    /**
     * On a dismiss that asks for the auth menu, this screen closes with RESULT_OK and the
     * authentication screen opens.
     */
    override fun onGuestSignUpPromptDismiss(shouldShowAuthMenu: Boolean) {
        if (!shouldShowAuthMenu) {
            return
        }
        setResult(Activity.RESULT_OK)
        finish()
        startActivity(AuthenticationActivity.newLaunchIntent(this))
    }

    override fun onHomeLongPressed() {

    }

    /**
     * Pressing Home leaves the game through the same path as a confirmed exit.
     */
    override fun onHomePressed() {
        exitGame()
    }

    override fun onQuestionDetailDismiss(shouldShowElimination: Boolean) {
        if (shouldShowElimination) {
            // The elimination overlay appears 500 ms after the question closes. The isRunning
            // check stops it from appearing once the activity is no longer running.
            handler.postDelayed(object : Runnable {
                override fun run() {
                    if (isRunning().not()) {
                        return
                    }

                    showElimination()
                }
            }, 500L)
        }
    }

    /**
     * Any overlay left from before the pause is removed on return; the posted timers may have been
     * cancelled in onStop.
     */
    override fun onResume() {
        super.onResume()
        clearActivityContainer()
    }

    override fun onStart() {
        super.onStart()
        mHomeWatcher.startWatch()

        Log.e(TAG,"onStart liveGame ${gameReposiory.currentLiveGame} session? ${gameReposiory.currentGameSession}")
        // Without both a live game and a session there is nothing to show, so the screen exits and
        // deactivates the session.
        if (gameReposiory.currentLiveGame == null || gameReposiory.currentGameSession == null) {
            exitGame()
        } else {
            if (gameReposiory.currentLiveGame?.audienceCount == null)
                refreshActiveSessionsCount()

            bindToSocketChannels()

            val gameStatusChangedDisposable = gameReposiory.gameStatusChangedSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<GameStatus> {
                        // ENDING shows the winners only when the game has winners. ENDED clears
                        // overlays and closes the screen with RESULT_OK.
                        if (it == GameStatus.ENDING) {
                            if (gameReposiory.currentLiveGame?.winners != null) {
                                showGameWinners()
                            }
                        } else if (it == GameStatus.ENDED) {
                            clearActivityContainer()
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }, LiveGameActivityOnStartGameStatusChangedDisposableClosure2)
            addToSubscription(gameStatusChangedDisposable)

            // The server-pushed count string replaces the displayed value directly.
            val audienceCountDisposable = gameReposiory.getAudienceCountSubject()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<String> {
                        tvAudienceCount.text = it

                    }, LiveGameActivityOnStartAudienceCountDisposableClosure2)
            addToSubscription(audienceCountDisposable)

            // The screen stays on only between onStart and onStop, which clears the flag.
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            softInputObserver.setOnSoftInputSizeChangeListener { _, _, estimatedKeyboardSize ->
                if (!isRunning()) {
                    return@setOnSoftInputSizeChangeListener
                }

                commentsPagerAdapter?.commentsListFragment?.let {
                    // A keyboard height of 0 means the keyboard closed. Chat ends and the chat
                    // icon returns, and the products icon returns only for games with a formLink.
                    // While the keyboard is open the products icon is hidden. Nothing happens if
                    // the comments list fragment does not exist.
                    if (estimatedKeyboardSize.y == 0) {
                        it.endChat(true)
                        findViewById<ImageView>(R.id.ivChat).visibility = View.VISIBLE
                        if (gameReposiory.currentLiveGame?.formLink != null)
                            findViewById<ImageView>(R.id.ivProducts).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.ivProducts).visibility = View.GONE
                    }

                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        Log.e(TAG,"onStop liveGame ${gameReposiory.currentLiveGame} session? ${gameReposiory.currentGameSession}")
        // Cancels the pending clear so it cannot run while the activity is stopped; onResume
        // clears the container instead.
        clearActivityContainerTask?.let {
            handler.removeCallbacks(clearActivityContainerTask)
            clearActivityContainerTask = null
        }
        // Stops all four socket channels. onStart resubscribes them through bindToSocketChannels.
        gameReposiory.stopGamesChannel()
        gameReposiory.stopQuestionsChannel()
        gameReposiory.stopQuestionResponseSummariesChannel()
        gameReposiory.stopCommentsChannel()

        // A live game with a formLink keeps its session alive while the activity is stopped. Any
        // other live game's session is deactivated here.
        gameReposiory.currentLiveGame?.let {
            if (it.formLink == null) {
                gameReposiory.deactivateGameSession()
            }
        }
        mHomeWatcher.stopWatch()
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
