/*
 * Shows the end-of-game screen: a horizontal zigzag list of winners that scrolls slowly toward the
 * last one, the winner count and prize labels, a looping sound, and a congratulation popup when
 * the current user won. newInstance stores the game UUID in the arguments, and readArguments hands
 * it back to the injected presenter. The presenter then pushes its data through the View methods
 * once onViewCreated attaches this fragment. onResume reads winnersAdapter, so setUp must already
 * have run. The player started in setUp is stopped and released in onStop.
 */
package com.melvonix.android.iqtrivia.ui.game.gameend

import android.content.Context
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.melvonix.android.framework.widget.BaseRecyclerView
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.UserProfile
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.game.congratulation.CongratulationFragment
import com.melvonix.android.iqtrivia.ui.userprofile.UserProfilesListListener
import com.melvonix.android.iqtrivia.ui.userprofile.UserProfilesRecyclerViewAdapter

import java.util.UUID

import javax.inject.Inject

class GameEndFragment: BaseMvpFragment(), CongratulationFragment.FragmentListener, GameEndContracts.View {

    companion object
    {
        private const val ARG_GAME_UUID = "Game.uuid"

        fun newInstance(gameUuid: UUID?): GameEndFragment
        {
            val args = Bundle()
            // A null UUID may be stored; readArguments reads it back with as?, so a missing or
            // null value reaches the presenter as null.
            args.putSerializable(ARG_GAME_UUID, gameUuid)
            val fragment = GameEndFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This is lateinit, so it must be injected in onAttach before any later lifecycle step reads
     * it.
     */
    @Inject
    lateinit var mPresenter: GameEndContracts.Presenter<GameEndContracts.View>

    private lateinit var winnersAdapter: UserProfilesRecyclerViewAdapter
    /**
     * Any exception from creating, starting, stopping or releasing the player is caught and
     * printed, so sound trouble does not end the screen.
     */
    lateinit private var mediaPlayer: MediaPlayer

    override fun getPresenter(): BasePresenter<*>? {
        return this.mPresenter
    }

    override fun initViews(view: View) {
        // Clicks on a winner card are ignored here.
        val winnerRecyclerViewAdapterListener = object : UserProfilesListListener
        {
            override fun onUserProfileClick(userProfile: UserProfile) {
                // Do nothing
            }
        }
        this.winnersAdapter = UserProfilesRecyclerViewAdapter(winnerRecyclerViewAdapterListener)
        this.view!!.findViewById<BaseRecyclerView>(R.id.winnersRecyclerView).apply {
            this.setAdapter(this@GameEndFragment.winnersAdapter)
            this.setLayoutManager(WinnersLayoutManager(requireContext()))
            this.addItemDecoration(WinnerItemDecorator())
        }

        try {
            // start runs before isLooping is set, so the first play begins and then repeats.
            this.mediaPlayer = MediaPlayer.create(context, R.raw.winner_list_sound)
            this.mediaPlayer.start()
            this.mediaPlayer.isLooping = true
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun handleArguments(arguments: Bundle) {

        this.mPresenter.initPresenter(arguments.getSerializable(ARG_GAME_UUID) as? UUID?)
    }

    override fun onAttach(context: Context?) {
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_game_end, container, false)
    }

    /**
     * commitNow removes the popup at once, not in a later pass.
     */
    override fun onDismiss(fragment: CongratulationFragment) {
        childFragmentManager.beginTransaction().remove(fragment).commitNow()
    }

    override fun onResume() {
        super.onResume()
        // Auto-scroll runs only with more than two winners; with 5 it targets position 4. post
        // waits until the view has been laid out before scrolling.
        if (this.winnersAdapter.itemCount > 2) {
            this.view?.post {
                view!!.findViewById<BaseRecyclerView>(R.id.winnersRecyclerView)
                    .smoothScrollToPosition(this@GameEndFragment.winnersAdapter.itemCount - 1)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            this.mediaPlayer.stop()
            this.mediaPlayer.release()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching the view is what makes the presenter call showWinnersInfo, showGameWinners
        // and, if the user won, openUserCongratulationPopup.
        this.mPresenter.onAttachView(this)
    }

    override fun openUserCongratulationPopup(userProfileUuid: UUID) {
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The popup is a child fragment inside modalContainer, and this fragment is passed as its
        // listener so onDismiss can remove it.
        val frameLayout: FrameLayout = view!!.findViewById(R.id.modalContainer)
        fragmentTransaction.add(frameLayout.id, CongratulationFragment.newInstance(userProfileUuid, this))
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit()
    }

    override fun showGameWinners(winners: ArrayList<UserProfile>) {
        this.winnersAdapter.updateDataSet(winners)
    }

    override fun showWinnersInfo(winnersCount: String, prizePool: String, showGamePriceLabel: Boolean) {
        view!!.findViewById<TextView>(R.id.winnerCountTextView).text = winnersCount
        view!!.findViewById<TextView>(R.id.tvPrizePool).text = prizePool
        // The prize amount and its message are shown or hidden together.
        view!!.findViewById<TextView>(R.id.tvPrizePool).visibility = if (showGamePriceLabel) {View.VISIBLE} else {View.GONE}
        view!!.findViewById<TextView>(R.id.tvPrizePoolMessage).visibility = if (showGamePriceLabel) {View.VISIBLE} else {View.GONE}
    }

    /**
     * Horizontal LinearLayoutManager whose smooth scroll is stretched out so the winners drift
     * past slowly.
     */
    private class WinnersLayoutManager(context: Context)
        : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    {
        companion object
        {
            private const val AUTO_SCROLL_DURATION_MILLISECONDS = 7000L
        }

        override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
            recyclerView?.context?.let {
                val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(it) {
                    // The result is milliseconds per pixel: 7000 / densityDpi, 280 times the
                    // library's default of 25 per inch. At 420 dpi that is about 16.7 ms per
                    // pixel, so 1000 pixels take about 16.7 seconds.
                    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                        return if (null != displayMetrics) {
                            AUTO_SCROLL_DURATION_MILLISECONDS
                                .toFloat() / displayMetrics.densityDpi.toFloat()
                        } else super.calculateSpeedPerPixel(null)
                    }
                }

                // The target must be set before startSmoothScroll, which runs the scroller toward
                // it.
                linearSmoothScroller.targetPosition = position
                this.startSmoothScroll(linearSmoothScroller)
            }
        }
    }

    private class WinnerItemDecorator : RecyclerView.ItemDecoration()
    {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            parent?.let {
                val adapterPosition = it.getChildAdapterPosition(view)
                // A view with no adapter position gets no extra offset.
                if (RecyclerView.NO_POSITION == adapterPosition) return

                val resources = it.getResources() ?: return

                if (outRect != null) {
                    // The first item is centred. With a 1080 px wide screen and 300 px items, its
                    // left offset is 540 - 150 = 390. Every later item gets only the fixed
                    // horizontal spacing.
                    outRect.left = if (0 == adapterPosition) {
                        resources.displayMetrics.widthPixels / 2 -
                        resources.getDimensionPixelSize(R.dimen.game_end_winner_width) / 2
                    } else resources.getDimensionPixelSize(R.dimen.game_end_winner_spacing_horizontal)
                }

                if (outRect != null) {
                    // Odd positions are pushed down by the odd top margin while even ones stay at
                    // 0, which gives the zigzag row.
                    outRect.top = if (0 == (adapterPosition % 2)) 0
                    else resources.getDimensionPixelSize(R.dimen.game_end_winner_odd_top_margin)
                }
            }
        }
    }
}
