package com.melvonix.android.iqtrivia.ui.game.eleimination

import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView
import java.util.UUID

interface EliminationContracts {
    interface View : BaseView {
        /**
         * Whether to show the invite friends popup.
         *
         * @param referralCode referral code to share
         * @param inviteFriendsMessage invite friend message
         */
        fun openInviteFriendsPopup(referralCode: String?, inviteFriendsMessage: String)

        /**
         * Whether to show the correct answer distribution percentage.
         *
         * @param widthPercentage percentage shown
         */
        fun showAnswerDistribution(widthPercentage: Float)

        /**
         * Whether to show the elimination popup info.
         *
         * @param actionMessage action message to display
         * @param questionTitle question title to display
         * @param answerValue answer value to display
         * @param answerCount answer count to display
         * @param showExtraLife whether to show extra life label
         */
        fun showEliminationPopupInfo(actionMessage: String, questionTitle: String, answerValue: String,
                                     answerCount: String?, showExtraLife: Boolean)

        /**
         * Whether to show the extra life's duration left.
         *
         * @param durationLeft duration left to show
         */
        fun showExtraLifeDurationLeft(durationLeft: Float)

        /**
         * Whether to show loading for extra life.
         *
         * @param loading to show it for
         */
        fun showExtraLifeLoading(loading: Boolean)

        /**
         * Whether to show the player has been eliminated.
         */
        fun showPlayerDied()

        /**
         * Dismiss the view.
         */
        fun dismiss()
    }

    interface Presenter<V: View> : BasePresenter<V> {
        /**
         * Pass the extra to the presenter for processing.
         *
         * @param questionUuid question uuid
         * @param isFinalQuestion whether it is final question
         */
        fun passExtraToPresenter(questionUuid: UUID, isFinalQuestion: Boolean)

        /**
         * Whether it is invite button click.
         */
        fun onInviteButtonClick()

        /**
         * Whether it is extra life button click.
         */
        fun onUseExtraLifeClick()

        /**
         * Whether it is continue button click.
         */
        fun onContinueWatchingClick()
    }
}
