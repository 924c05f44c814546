/*
 * Shows the game lounge tab as the passive view of an MVP pair: each click listener set in
 * initViews only forwards to the injected presenter, and the presenter calls back into the open…
 * methods to navigate and the show… methods to redraw. The presenter is injected in onAttach and
 * handed this view in onViewCreated, and lifecycle, tab-selection and base-URL events are passed
 * on to it after that. The layout holds two pairs of panels that are switched together: the guest
 * card against the profile card, and the current-game group against the upcoming-game group.
 * Results from the authentication screen (request code 2) and the balance screen (request code 3)
 * go back to the presenter as codes only.
 */
package com.melvonix.android.iqtrivia.ui.game.gamelounge

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.CardView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.appIntroUrl
import com.melvonix.android.iqtrivia.extensions.getLocalisedShareGameIntent
import com.melvonix.android.iqtrivia.ui.about.AboutActivity
import com.melvonix.android.iqtrivia.ui.auth.AuthenticationActivity
import com.melvonix.android.iqtrivia.ui.balance.BalanceActivity
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.TabFragmentView
import com.melvonix.android.iqtrivia.ui.extralife.ExtraLifeActivity
import com.melvonix.android.iqtrivia.ui.game.LiveGameActivity
import com.melvonix.android.iqtrivia.ui.leaderboard.LeaderboardActivity
import com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints.LinkFacebookPointsActivity
import com.melvonix.android.iqtrivia.ui.vippoints.points.PointsActivity
import com.squareup.picasso.Picasso

import java.util.UUID

import javax.inject.Inject

class GameLoungeFragment : BaseMvpFragment(), TabFragmentView, GameLoungeContracts.View {

    /**
     * Set by injection in onAttach; being lateinit, any use before then, or after an injection
     * skipped because fragmentComponent was null, throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mPresenter: GameLoungeContracts.Presenter<GameLoungeContracts.View>

    override fun getPresenter(): BasePresenter<*> = mPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_game_lounge, container, false)
    }

    override fun initViews(view: View) {
        // Looks views up through requireView() rather than the view parameter, so it throws
        // IllegalStateException if called before onCreateView has returned a view.
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
        // SRC_IN keeps the spinner's shape and replaces its colour with white.
        progressBar.indeterminateDrawable.setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN)
        requireView().findViewById<ImageButton>(R.id.ibAbout).setOnClickListener { mPresenter.onAboutAppClick() }
        requireView().findViewById<ImageButton>(R.id.ibInvite).setOnClickListener { mPresenter.onInviteClick() }
        requireView().findViewById<Button>(R.id.joinGameButton).setOnClickListener { mPresenter.onJoinGameClick() }
        requireView().findViewById<Button>(R.id.guestSignUpButton).setOnClickListener { mPresenter.onGuestSignUpClick() }
        requireView().findViewById<ConstraintLayout>(R.id.clBalanceContainer).setOnClickListener { mPresenter.onBalanceClick() }
        requireView().findViewById<ConstraintLayout>(R.id.clPointsContainer).setOnClickListener { mPresenter.onPointsClick() }
        requireView().findViewById<LinearLayout>(R.id.llExtraLifeContainer).setOnClickListener { mPresenter.onExtraLifeClick() }
        requireView().findViewById<LinearLayout>(R.id.llLeaderboardContainer).setOnClickListener { mPresenter.onLeaderboardClick() }
    }

    override fun handleArguments(arguments: Bundle) {

    }

    override fun onAttach(context: Context?) {
        (fragmentComponent)?.inject(this)
        super.onAttach(context)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes are forwarded; the returned Intent data is dropped.
        mPresenter.onActivityResult(requestCode, resultCode)
    }

    override fun onBaseUrlChanged() {
        mPresenter.onBaseUrlChanged()
    }

    override fun onFragmentSelected() {
        mPresenter.onFragmentSelected()
    }

    override fun onStart() {
        super.onStart()
        mPresenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        mPresenter.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets this view only once the layout exists, so its show… calls can find
        // their views.
        mPresenter.onAttachView(this)
    }

    override fun openAboutAppScreen() {
        startActivity(AboutActivity.newLaunchIntent(requireContext()))
    }

    override fun openAuthenticationScreen() {
        // Request code 2 is what the presenter receives in onActivityResult when the
        // authentication screen returns.
        startActivityForResult(AuthenticationActivity.newLaunchIntent(requireContext()), 2)
    }

    override fun openExtraLifeScreen() {
        startActivity(ExtraLifeActivity.newLaunchIntent(requireContext()))
    }

    override fun openInviteFriendsPopup(referralCode: String?) {
        // The chooser title comes from a string resource; a null referral code is passed unchanged
        // to the share-intent extension.
        startActivity(
            Intent.createChooser(context?.getLocalisedShareGameIntent(referralCode),
            resources.getString(R.string.fragment_game_lounge_message_invite_friends)))
    }

    override fun openLeaderboardScreen() {
        startActivity(LeaderboardActivity.newLaunchIntent(requireContext()))
    }

    override fun openLinkPointsScreen() {
        startActivity(Intent(requireContext(), LinkFacebookPointsActivity::class.java))
    }

    override fun openLiveGameScreen(gameUuid: UUID) {
        startActivity(Intent(requireContext(), LiveGameActivity::class.java))
    }

    override fun openPointsScreen() {
        startActivity(Intent(requireContext(), PointsActivity::class.java))
    }

    override fun openUserBalanceScreen() {
        // Request code 3 marks the balance screen's result when it reaches the presenter.
        startActivityForResult(BalanceActivity.newLaunchIntent(requireContext()), 3)
    }

    override fun showAppIntroPopup(appIntroUrl: String) {
        // With a null root, any layout params on the dialog layout's root are ignored; the window
        // size set below applies instead.
        val popUpView = layoutInflater.inflate(R.layout.dialog_app_video_intro, null)
        val dialog = Dialog(requireContext())
        dialog.setCancelable(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(popUpView)
        // Window settings are applied after setContentView: full width, height of the content,
        // centred.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background means only the inflated layout is drawn, with no default
        // dialog frame behind it.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.findViewById<ImageButton>(R.id.ivCloseDialog).setOnClickListener { dialog.dismiss() }
        // The play button leaves the dialog open; it only launches a viewer for the intro URL.
        dialog.findViewById<ImageButton>(R.id.ivPlayAppIntoVideo).setOnClickListener {
            try {
                // If no installed app can handle the URL, the exception is caught and printed, and
                // nothing else happens.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(HarbourSettingsController.appIntroUrl)))
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        dialog.show()
    }

    override fun showCurrentGame(
        gameLoungeStatus: String,
        gameStatusDescription: String,
        joinGameButtonText: String,
        gameTitle: String?
    ) {
        // The current and upcoming groups are mutually exclusive; this shows current and hides
        // upcoming.
        requireView().findViewById<LinearLayout>(R.id.currentGameViewGroup).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.upcomingGameViewGroup).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.tvStatus).text = gameLoungeStatus
        requireView().findViewById<Button>(R.id.joinGameButton).text = joinGameButtonText
        requireView().findViewById<TextView>(R.id.tvStatusDescription).text = gameStatusDescription
        // A null title hides the view, and setting null text clears any title left from an earlier
        // call.
        requireView().findViewById<TextView>(R.id.tvGameTitle).visibility = if (gameTitle == null) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvGameTitle).text = gameTitle
    }

    override fun showGuestView() {
        requireView().findViewById<CardView>(R.id.cvPlayerContainer).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.guestViewGroup).visibility = View.VISIBLE
    }

    override fun showNextGame(
        gameLoungeStatus: String,
        nextGameDate: String,
        nextGamePrize: String?,
        gameTitle: String?
    ) {
        requireView().findViewById<LinearLayout>(R.id.currentGameViewGroup).visibility = View.GONE
        // The reverse of showCurrentGame: the upcoming group is shown and the current group
        // hidden.
        requireView().findViewById<LinearLayout>(R.id.upcomingGameViewGroup).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.tvStatus).text = gameLoungeStatus
        requireView().findViewById<TextView>(R.id.tvShowTime).text = nextGameDate
        requireView().findViewById<TextView>(R.id.tvGameTitle).visibility = if (gameTitle == null) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvGameTitle).text = gameTitle

        // A non-null prize goes into the prize slot, and the title keeps the visibility set just
        // above.
        if (nextGamePrize != null) {
            requireView().findViewById<TextView>(R.id.tvPrizePool).text = nextGamePrize
        } else {
            // Without a prize, the title moves into the prize slot
            if (gameTitle != null) {
                // Example: prize null and title "Weekly Cup" hides the title view and shows
                // "Weekly Cup" in the prize slot, so the title is not shown twice.
                requireView().findViewById<TextView>(R.id.tvGameTitle).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvPrizePool).text = gameTitle
            } else {
                // With neither prize nor title, the slot shows a dash rather than stale text from
                // an earlier game.
                requireView().findViewById<TextView>(R.id.tvPrizePool).text = "-"
            }
        }
    }

    override fun showNoGames(gameLoungeStatus: String) {
        // Both game groups and the title are hidden; prize and show-time texts keep their old
        // values but are not visible.
        requireView().findViewById<LinearLayout>(R.id.currentGameViewGroup).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.upcomingGameViewGroup).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvGameTitle).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvStatus).text = gameLoungeStatus
    }

    override fun showOpenLiveGameProgress(show: Boolean) {
        // The join button and the progress container swap places, so the button cannot be tapped
        // again while the live game is opening.
        if (show) {
            requireView().findViewById<Button>(R.id.joinGameButton).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.progressBarViewGroup).visibility = View.VISIBLE
        } else {
            requireView().findViewById<Button>(R.id.joinGameButton).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.progressBarViewGroup).visibility = View.GONE
        }
    }

    override fun showProfileView(
        imageUrl: String?,
        userName: String,
        extraLifeCount: String,
        balanceCount: String,
        currentWeekPosition: String,
        points: String
    ) {
        // The profile card replaces the guest card, the reverse of showGuestView.
        requireView().findViewById<CardView>(R.id.guestViewGroup).visibility = View.GONE
        requireView().findViewById<CardView>(R.id.cvPlayerContainer).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.tvUserName).text = userName
        requireView().findViewById<TextView>(R.id.tvExtraLifeCount).text = extraLifeCount
        requireView().findViewById<TextView>(R.id.tvBalance).text = balanceCount
        requireView().findViewById<TextView>(R.id.tvLeaderboardRank).text = currentWeekPosition
        requireView().findViewById<TextView>(R.id.tvPointsCount).text = points

        // fit() scales the image to the ImageView's measured size, waiting for layout if needed;
        // the default avatar shows while loading.
        Picasso.get()
            .load(imageUrl)
            .fit()
            .placeholder(R.drawable.ic_default_avatar)
            .into(requireView().findViewById<ImageView>(R.id.ivProfile))
    }

}
