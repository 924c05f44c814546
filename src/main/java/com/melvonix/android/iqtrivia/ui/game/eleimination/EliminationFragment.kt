/*
 * Shows the elimination popup for one question, with the correct answer, how many players chose
 * it, an invite or extra-life option and a countdown bar. newInstance puts the question uuid and
 * final-question flag into the arguments, and handleArguments hands them to the injected
 * presenter. The presenter then calls back through the View methods to fill in text, animate the
 * bars and swap the icon animation. Taps on the buttons go straight to the presenter, and dismiss
 * passes the close on to the FragmentListener given at creation.
 */
package com.melvonix.android.iqtrivia.ui.game.eleimination

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.extensions.getLocalisedShareGameIntent
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import kotlinx.android.synthetic.main.fragment_elimination.*
import java.util.UUID
import javax.inject.Inject

class EliminationFragment : BaseMvpFragment(), EliminationContracts.View {
    companion object {
        private const val COUNTDOWN_INTERVAL_MILLIS = 500L
        /**
         * Argument keys shared by newInstance and handleArguments; both must use the same key or
         * the uuid is read back as null.
         */
        private const val ARG_QUESTION_UUID = "Elimination.questionUuid"
        private const val ARG_IS_FINAL_QUESTION = "Elimination.isFinalQuestion"

        /**
         * Create a new fragment instance.
         *
         * @param questionUuid question uuid
         * @param isFinalQuestion whether the question is the final question
         * @param fragmentListener fragment dismissal listener
         * @return fragment instance
         */
        fun newInstance(questionUuid: UUID, isFinalQuestion: Boolean, fragmentListener: FragmentListener? = null): EliminationFragment {
            val fragment = EliminationFragment()
            val argument = Bundle()
            argument.putSerializable(ARG_QUESTION_UUID, questionUuid)
            argument.putBoolean(ARG_IS_FINAL_QUESTION, isFinalQuestion)
            fragment.arguments = argument
            // The listener is kept only in this field, not in the arguments bundle, so an instance
            // made without newInstance has no listener.
            fragment.fragmentListener = fragmentListener
            return fragment
        }
    }

    @Inject
    lateinit var mPresenter: EliminationContracts.Presenter<EliminationContracts.View>

    /**
     * When null, dismiss notifies nobody and the popup stays up.
     */
    private var fragmentListener: FragmentListener? = null

    override fun getPresenter(): BasePresenter<*>? {
        return mPresenter
    }

    override fun initViews(view: android.view.View) {
        continueWatchingButton.setOnClickListener {
            mPresenter.onContinueWatchingClick()
        }
        ibInvite.setOnClickListener {
            mPresenter.onInviteButtonClick()
        }
        extraLifeViewGroup.setOnClickListener {
            mPresenter.onUseExtraLifeClick()
        }
    }

    override fun dismiss() {
        fragmentListener?.onEliminationDismiss()
    }

    override fun handleArguments(arguments: Bundle) {
        // A missing or non-UUID value gives null, so the presenter then gets no extras at all.
        val questionUuid = arguments.getSerializable(ARG_QUESTION_UUID) as? UUID
        questionUuid?.let {
            val isFinalQuestion = arguments.getBoolean(ARG_IS_FINAL_QUESTION, false)
            mPresenter.passExtraToPresenter(questionUuid, isFinalQuestion)
        }
    }

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach, so the lateinit mPresenter is set before the later
        // lifecycle steps here read it; reading it earlier would throw.
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_elimination, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is attached only after the layout exists, so presenter callbacks can reach the
        // synthetic views.
        mPresenter.onAttachView(this)
    }

    override fun openInviteFriendsPopup(referralCode: String?, inviteFriendsMessage: String) {
        startActivity(Intent.createChooser(
                requireContext().getLocalisedShareGameIntent(referralCode),
                resources.getString(R.string.fragment_game_lounge_message_invite_friends)))
    }

    override fun showAnswerDistribution(widthPercentage: Float) {
        // Posted so it runs after layout, when the parent's measuredWidth is known. Example:
        // widthPercentage 0.4 with a 500 px parent gives a 200 px bar that starts at translationX
        // -200 and slides to 0 over 800 ms.
        answerBackground.post {
            val answerBackground = answerBackground
            // Kept hidden while it is resized and moved off to the left, so it is not seen at its
            // final place before the slide.
            answerBackground.visibility = android.view.View.INVISIBLE

            val answerDistributionParent = answerBackground.parent as FrameLayout
            val layoutParams = FrameLayout.LayoutParams((widthPercentage * answerDistributionParent.measuredWidth).toInt(),
                    FrameLayout.LayoutParams.MATCH_PARENT)
            answerBackground.layoutParams = layoutParams
            answerBackground
                    .setBackgroundColor(ContextCompat.getColor(context!!, R.color.dividerColor))

            answerBackground.translationX = -answerBackground.layoutParams.width.toFloat()
            answerBackground.visibility = android.view.View.VISIBLE
            answerBackground
                    .animate()
                    .setDuration(800L)
                    .translationX(0f)
        }
    }

    override fun showEliminationPopupInfo(actionMessage: String, questionTitle: String, answerValue: String,
                                          answerCount: String?, showExtraLife: Boolean) {
        // The extra-life option and the invite button are never shown together.
        if (showExtraLife) {
            ibInvite.visibility = android.view.View.GONE
            extraLifeViewGroup.visibility = android.view.View.VISIBLE
        }
        else {
            ibInvite.visibility = android.view.View.VISIBLE
            extraLifeViewGroup.visibility = android.view.View.GONE
        }
        actionablePromptMessageTextView.text = actionMessage
        questionTitleTextView.text = questionTitle
        answerTextView.text = answerValue
        // A null count leaves the count text as it was.
        if (answerCount != null) {
            answerResponseCountTextView.text = answerCount
        }
    }

    override fun showExtraLifeDurationLeft(durationLeft: Float) {
        extraLifeProgressView.post {
            // Skipped when the fragment is not visible. Example: durationLeft 0.25 with a 400 px
            // parent gives translationX -300, so a quarter of the bar stays in view, and
            // durationLeft 1 leaves it full.
            if (isVisible) {
                extraLifeProgressView
                        .animate()
                        .setDuration(500)
                        .translationX(-(1 - durationLeft) * (extraLifeProgressView.parent as FrameLayout).measuredWidth)
            }
        }
    }

    override fun showExtraLifeLoading(loading: Boolean) {
        // Disabled while loading, so more taps do not send further onUseExtraLifeClick calls.
        extraLifeViewGroup.isEnabled = !loading
    }

    override fun showPlayerDied() {
        // The current animation is paused before the eliminated animation replaces it, and
        // repeatCount 0 plays the new one once.
        eliminationIconAnimationView.pauseAnimation()
        eliminationIconAnimationView.setAnimation(R.raw.anim_eliminated_timesup)
        eliminationIconAnimationView.repeatCount = 0
        eliminationIconAnimationView.playAnimation()
    }

    interface FragmentListener {
        /**
         * Whether the fragment has been dismissed the notify the activity.
         */
        fun onEliminationDismiss()
    }
}
