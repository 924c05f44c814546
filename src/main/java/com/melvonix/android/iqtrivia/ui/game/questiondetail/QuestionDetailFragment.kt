/*
 * Shows one trivia question with three answer options, sends taps to an injected presenter and
 * draws whatever the presenter pushes back through the view contract. The presenter is injected in
 * onAttach, gets the question UUID in handleArguments and receives this view in onViewCreated,
 * while initViews creates the countdown audio player and the click listeners. A status banner and
 * the countdown views share one spot: showStatus hides the countdown and hideStatus brings it
 * back. onStop tells the optional listener whether to show elimination and releases the audio
 * player.
 */
package com.melvonix.android.iqtrivia.ui.game.questiondetail

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.Answer
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.common.SimpleAnimatorListener

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_question_detail.*

class QuestionDetailFragment : BaseMvpFragment(), QuestionDetailContracts.View {

    companion object Key {
        private const val ARG_QUESTION_UUID = "question.uuid"

        /**
         * Extra milliseconds of countdown audio, on top of the question duration, left to play
         * after seeking in startQuestionCountDown.
         */
        private const val QUESTION_DURATION_MARGIN_TO_COUNTDOWN_AUDIO = 4000

        /**
         * The UUID goes into the arguments bundle, but the listener is kept only in the field, so
         * a fragment the system rebuilds from its arguments has no listener and the listener calls
         * in onStop and showGuestAttemptToAnswer do nothing.
         */
        fun newInstance(
                questionUuid: UUID,
                fragmentListener: FragmentListener? = null
        ): QuestionDetailFragment {
            val fragment = QuestionDetailFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_QUESTION_UUID, questionUuid)
            fragment.arguments = bundle
            fragment.fragmentListener = fragmentListener
            return fragment
        }
    }

    // Both methods have empty default bodies, so an implementer overrides only the callbacks it
    // needs.
    interface FragmentListener {
        fun onQuestionDetailDismiss(showElimination: Boolean) {}
        fun onGuestAttemptToRespond() {}
    }

    private var fragmentListener: FragmentListener? = null

    @Inject
    lateinit var mPresenter: QuestionDetailContracts.Presenter<QuestionDetailContracts.View>

    private lateinit var mediaPlayer: MediaPlayer

    override fun getPresenter(): BasePresenter<*>? {
        return mPresenter
    }

    // Colours each option bar by its share of the responses: green for the correct option, the
    // negative colour for a wrong pick by the user and the divider colour otherwise. For example,
    // A=3, B=1, C=0 and a total of 4 give bar progress of 0.75, 0.25 and 0.
    override fun animateQuestionResponses(optionAResponses: Int?, optionBResponses: Int?,
                                          optionCResponses: Int?, totalResponses: Int?,
                                          correctAnswer: Answer?, userAnswer: Answer?) {
        // TODO refactor this logic and create object for the options views
        // start to animate the options background based on their responses value
        val viewsAndAnswers = arrayListOf(Pair(Answer.A, optionABackground),
                Pair(Answer.B, optionBBackground), Pair(Answer.C, optionCBackground))

        viewsAndAnswers.forEach {
            val responses = when (it.first) {
                Answer.A -> optionAResponses ?: 0
                Answer.B -> optionBResponses ?: 0
                Answer.C -> optionCResponses ?: 0
            }

            // A null count counts as 0, and a null or zero total is raised to 1, so the division
            // never divides by zero and an empty round gives 0 for every bar.
            var responsesProgress = when (it.first) {
                Answer.A -> (optionAResponses ?: 0).toFloat() / (totalResponses ?: 0).coerceAtLeast(1)
                Answer.B -> (optionBResponses ?: 0).toFloat() / (totalResponses ?: 0).coerceAtLeast(1)
                Answer.C -> (optionCResponses ?: 0).toFloat() / (totalResponses ?: 0).coerceAtLeast(1)
            }

            if (correctAnswer == it.first) {
                var animationIsReversed = false

                // A correct option that nobody picked would show no bar, so it is drawn at a fixed
                // 0.25 with the animation reversed.
                if (responses == 0) {
                    responsesProgress = 0.25f
                    animationIsReversed = true
                }

                updateOptionBackground(it.second, R.color.colorPositive, responsesProgress,
                        true, animationIsReversed)
                // Acts as a continue, so the correct option never falls through to the negative or
                // neutral colouring below.
                return@forEach
            }

            updateOptionBackground(it.second,
                    if (userAnswer == it.first)
                        R.color.colorNegative
                    else
                        R.color.dividerColor,
                    responsesProgress,
                    true)
        }
    }

    override fun enableAnswerButtons(enable: Boolean) {
        optionAViewGroup.isEnabled = enable
        optionBViewGroup.isEnabled = enable
        optionCViewGroup.isEnabled = enable

        // Colour 0 is fully transparent, which clears any colour set on the option groups.
        optionAViewGroup.setBackgroundColor(0)
        optionBViewGroup.setBackgroundColor(0)
        optionCViewGroup.setBackgroundColor(0)
    }

    override fun hideUserAnswerAnimation() {
        resultIconAnimationView.visibility = View.GONE
    }

    override fun onAttach(context: Context?) {
        // The presenter is injected before the base class runs its own attach logic.
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun handleArguments(arguments: Bundle) {
        // The cast throws if the key is missing, so the fragment has to be built through
        // newInstance.
        val questionUuid = arguments.getSerializable(ARG_QUESTION_UUID) as UUID
        mPresenter.initPresenter(questionUuid)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_question_detail, container, false)
    }

    override fun initViews(view: View) {
        // Initialize media player
        mediaPlayer = MediaPlayer.create(context, R.raw.countdown_timer_sound)

        optionAViewGroup.setOnClickListener { mPresenter.onAnswerClick(Answer.A) }
        optionBViewGroup.setOnClickListener { mPresenter.onAnswerClick(Answer.B) }
        optionCViewGroup.setOnClickListener { mPresenter.onAnswerClick(Answer.C) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is given this view only after the base onViewCreated has run.
        mPresenter.onAttachView(this)
    }

    override fun onStop() {
        super.onStop()

        // The listener is notified before the player is released, and this runs on every onStop,
        // not only when the fragment is removed.
        fragmentListener?.onQuestionDetailDismiss(mPresenter.shouldShowElimination())

        // Release and stop the audio player
        releaseMediaPlayer()
    }

    override fun showAnswerSelected(answer: Answer) {
        // The chosen option is drawn at full progress with no animation, using the defaults of
        // updateOptionBackground.
        updateOptionBackground(when (answer) {
            Answer.A -> optionABackground
            Answer.B -> optionBBackground
            Answer.C -> optionCBackground
        }, R.color.colorSelectedAnswer)
    }

    override fun showAnswerTimeUp() {
        optionAViewGroup.isEnabled = false
        optionBViewGroup.isEnabled = false
        optionCViewGroup.isEnabled = false

        // Pause the countdown animation
        countdownAnimationView.pauseAnimation()

        // Show the status view
        showStatus(R.string.fragment_question_detail_times_up, R.drawable.bg_status_primary)
    }

    // The count arrives already formatted as a string from the presenter.
    override fun showGameInfo(audienceCount: String) {
        audienceCountTextView.text = audienceCount
    }

    override fun showGuestAttemptToAnswer() {
        fragmentListener?.onGuestAttemptToRespond()
    }

    override fun showQuestionDetails(title: String, optionA: String, optionB: String, optionC: String) {
        tvQuestionTitle.text = title
        tvOptionA.text = optionA
        tvOptionB.text = optionB
        tvOptionC.text = optionC
    }

    override fun showQuestionResponsesInfo(optionAResponses: String, optionBResponses: String, optionCResponses: String) {
        tvOptionACount.text = optionAResponses
        tvOptionBCount.text = optionBResponses
        tvOptionCCount.text = optionCResponses
    }

    override fun showStatusView(show: Boolean) {
        statusTextView.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showUserAnswerAnimation(correctAnswer: Boolean) {
        // Picks the correct or wrong result animation before making the view visible and playing
        // it.
        resultIconAnimationView.setAnimation(if (correctAnswer)
            R.raw.anim_answer_correct else R.raw.anim_answer_wrong)
        resultIconAnimationView.visibility = View.VISIBLE
        resultIconAnimationView.playAnimation()
    }

    override fun showWatchingOnlyAnimation() {
        showStatus(R.string.fragment_question_detail_watching_only, R.drawable.bg_status_accent)

        // Hides the banner after 1500 ms. The delay runs on the io scheduler and the result moves
        // to the main thread before touching views. The second subscribe argument is the error
        // consumer, and the subscription is registered through addToSubscription.
        addToSubscription(Observable.just("")
                .delay(1500, TimeUnit.MILLISECONDS, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    hideStatus()
                }, QuestionDetailFragmentShowWatchingOnlyAnimationDisposableClosure2))
    }

    override fun startQuestionCountDown(totalDuration: String, questionDurationMillis: Long) {

        secondsLeftTextView.text = totalDuration

        // Start the player and seek the audio to the corresponding fragment (to match with
        // question duration)
        try {
            mediaPlayer.start()

            // Seeking leaves the question duration plus the margin still to play. For example,
            // 20000 ms of audio and a 10000 ms question give a seek to 6000, leaving 14000 ms.
            val durationLeftToPlay = mediaPlayer.duration
                    .minus(questionDurationMillis)
                    .minus(QUESTION_DURATION_MARGIN_TO_COUNTDOWN_AUDIO)

            mediaPlayer.seekTo(durationLeftToPlay.toInt())
        } catch (e: Exception) {
            // Errors from start or seek are only printed, so the visual countdown below still
            // starts.
            e.printStackTrace()
        }

        countdownAnimationView.setAnimation(R.raw.anim_game_countdown)
        countdownAnimationView.repeatCount = 0
        videoThumbnailLayout.visibility = View.VISIBLE
        countdownAnimationView.visibility = View.VISIBLE

        // The callback swaps in the time's-up animation and then removes every listener, so the
        // same callback cannot fire again when the time's-up animation runs. It does nothing while
        // the fragment is not visible.
        countdownAnimationView.addAnimatorListener(SimpleAnimatorListener {
            if (!isVisible) {
                return@SimpleAnimatorListener
            }
            countdownAnimationView.setAnimation(R.raw.anim_game_timesup)
            countdownAnimationView.playAnimation()
            countdownAnimationView.removeAllAnimatorListeners()
        })

        countdownAnimationView.playAnimation()
    }

    override fun updateQuestionDurationLeft(durationLeft: Long) {
        // Integer division truncates, so 2999 ms shows as "2".
        secondsLeftTextView.text = (durationLeft / 1000).toString()
    }

    // Fades the banner in over 250 ms and then pulses it. Three reversed repeats give four 200 ms
    // passes (1→1.25→1→1.25→1), so the scale ends back at 1 after about 1050 ms in total.
    private fun animateStatusAppear() {
        statusTextView.alpha = 0.0f
        val initialAnimator = ObjectAnimator.ofPropertyValuesHolder(statusTextView,
                PropertyValuesHolder.ofFloat("alpha", 1.0F))
        initialAnimator.duration = 250

        val highlightAnimation = ObjectAnimator.ofPropertyValuesHolder(statusTextView,
                PropertyValuesHolder.ofFloat("scaleX", 1.25f),
                PropertyValuesHolder.ofFloat("scaleY", 1.25f))

        highlightAnimation.repeatCount = 3
        highlightAnimation.repeatMode = ValueAnimator.REVERSE
        highlightAnimation.duration = 200

        val animator = AnimatorSet()
        animator
                .play(highlightAnimation)
                .after(initialAnimator)

        animator.start()
    }

    private fun hideStatus() {
        // Returns early when the fragment is not visible, so views are not animated after it has
        // been hidden.
        if (!isVisible) {
            return
        }

        statusTextView.animate()
                .alpha(0f)
                .translationY(24f)
                .setDuration(500)
                .setListener(SimpleAnimatorListener {
                    if (!isVisible) {
                        return@SimpleAnimatorListener
                    }
                    // Alpha and translation are reset after the banner is hidden, so the next
                    // showStatus starts from the normal position with its own fade-in.
                    statusTextView.visibility = View.GONE
                    statusTextView.translationY = 0f
                    statusTextView.alpha = 1f

                    // Show the countdown view
                    countdownAnimationView.visibility = View.VISIBLE
                    videoThumbnailLayout.visibility = View.VISIBLE
                })
    }

    private fun releaseMediaPlayer() {
        try {
            // stop or release can throw depending on the player's state, and these errors are only
            // printed.
            mediaPlayer.stop()
            mediaPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showStatus(@StringRes statusTextResource: Int, @DrawableRes backgroundResource: Int) {
        // Hide the countdown view
        countdownAnimationView.visibility = View.INVISIBLE
        videoThumbnailLayout.visibility = View.GONE

        statusTextView.setBackgroundResource(backgroundResource)
        statusTextView.text = getString(statusTextResource)
        statusTextView.visibility = View.VISIBLE

        animateStatusAppear()
    }

    // With the defaults, the colour fills the whole bar with no animation. The update is posted to
    // the view's message queue and skipped entirely when the fragment has no context.
    private fun updateOptionBackground(view: View, @ColorRes colorResource: Int,
                                       responsesProgress: Float = 1.0f, animated: Boolean = false,
                                       animationIsReversed: Boolean = false) {
        // Post the background update to the view, only while attached to a context
        context?.let {
            view.post(QuestionDetailFragmentUpdateOptionBackgroundClosure(animated, view, responsesProgress, it,
                    colorResource, animationIsReversed))
        }
    }

}
