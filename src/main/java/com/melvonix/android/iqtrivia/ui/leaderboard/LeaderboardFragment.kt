/*
 * Shows a weekly or all-time leaderboard of at most 100 rows in a RecyclerView, with a footer
 * holding the current user's name, avatar, position and prize. When the view is created, and on
 * each type selection, updateDataSet(null) first fills the list and footer from non-forced
 * repository calls, and refreshFromServer then fetches with forceRefresh = true and passes the
 * result back into updateDataSet. A scroll listener, attached between onStart and onStop, shows
 * the footer while the user's own row is not laid out and hides it when it is. The footer slides
 * by its 56dp height, and the SwipeRefreshLayout bottom padding is changed to match so the footer
 * does not cover the last rows.
 */
package com.melvonix.android.iqtrivia.ui.leaderboard

import android.content.Context
import android.os.Bundle
import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.framework.extensions.convertDpToPixels
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.LeaderboardPlayer
import com.melvonix.android.iqtrivia.data.models.Optional
import com.melvonix.android.iqtrivia.extensions.getCurrencyStringInRupiah
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseFragment
import com.melvonix.android.iqtrivia.ui.common.SimpleAnimatorListener
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import java.lang.ref.WeakReference

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_leaderboard.*

class LeaderboardFragment : VipLiveBaseFragment(), LeaderboardListener {

    // Injected in onAttach; every load and footer update reads it, so it must be set before
    // onViewCreated runs.
    @Inject
    lateinit var dataManager: IDataManager

    // Picks which repository calls each method uses; it starts as WEEKLY and changes only in
    // onLeaderboardTypeSelect.
    private var leaderboardType: LeaderboardType = LeaderboardType.WEEKLY

    // Assigned in onViewCreated, so updateDataSet must not run before the view exists.
    private lateinit var leaderboardAdapter: LeaderboardRecyclerViewAdapter

    // Lazy, so the same instance is added in onStart and removed in onStop; removeOnScrollListener
    // only matches that exact object.
    private val recyclerViewScrollListener: LeaderboardRecyclerViewScrollListener by lazy {
        LeaderboardRecyclerViewScrollListener(this)
    }

    companion object {
        /**
         * Used both as the slide distance of the footer and as the bottom padding it needs while
         * shown.
         */
        private const val CURRENT_USER_RANKING_FOOTER_HEIGHT_DP = 56

        /**
         * Caps the number of rows handed to the adapter and the positions shown in the footer,
         * where positions are 0-based indexes.
         */
        private const val MAX_LEADERBOARD_POSITION = 100

        fun newInstance(): LeaderboardFragment {
            return LeaderboardFragment()
        }
    }

    // Both branches set the padding to 0 inside post, so it runs in a later UI message; the safe
    // call on swipeRefreshLayout covers a view that is gone by then. If the footer is not already
    // GONE, it slides down by 56dp over 250 ms and only becomes GONE when the animation listener
    // fires.
    private fun hideCurrentUserRankingFooter() {
        val context = context ?: return
        if (currentUserRankingViewGroup.visibility == View.GONE) {
            //  Adjust the swipeRefreshLayout's padding.
            swipeRefreshLayout.post {
                swipeRefreshLayout?.setPadding(0, 0, 0, context.convertDpToPixels(0))
            }
            return
        }

        //  Adjust the swipeRefreshLayout's padding.
        swipeRefreshLayout.post {
            swipeRefreshLayout?.setPadding(0, 0, 0, context.convertDpToPixels(0))
        }

        //  Add a translation animation to the footer and hide it when it's finished.
        currentUserRankingViewGroup
                .animate()
                .translationY(context.convertDpToPixels(CURRENT_USER_RANKING_FOOTER_HEIGHT_DP).toFloat())
                .setDuration(250)
                .setListener(SimpleAnimatorListener {
                    it?.removeAllListeners()
                    currentUserRankingViewGroup.visibility = View.GONE
                })
                .start()
    }

    // Without a context or a stored user profile, it only stops the refresh indicator. Otherwise
    // it subscribes to the forced fetch for the current type; the subscription goes to
    // addToSubscription and each result is trimmed and shown by updateDataSet, which also redraws
    // the footer.
    private fun refreshFromServer() {
        val context = context
        val userProfile = dataManager.userRepository.getUserProfile()
        if (context == null || userProfile == null) {
            swipeRefreshLayout.isRefreshing = false
            return
        }
        when (leaderboardType) {
            LeaderboardType.WEEKLY ->
                dataManager.appRepository
                        .getWeeklyLeaderboard(forceRefresh = true)
                        .observeOn(AndroidSchedulers.mainThread())
            LeaderboardType.ALL_TIME ->
                dataManager.appRepository
                        .getAllTimeLeaderboard(forceRefresh = true)
                        .observeOn(AndroidSchedulers.mainThread())
        }
                .subscribe(Consumer { leaderboards ->
                    updateDataSet(leaderboards.toList())
                }, when (leaderboardType) {
                    // Both error branches only print the stack trace, so a failed fetch leaves the
                    // current list in place.
                    LeaderboardType.WEEKLY -> Consumer<Throwable> { it.printStackTrace() }
                    LeaderboardType.ALL_TIME -> Consumer<Throwable> { it.printStackTrace() }
                }).let { addToSubscription(it) }
    }

    // If the footer is already visible, it only restores the 56dp padding and, when translationY
    // is not 0 (for example while a hide slide is running), animates it back to 0. Otherwise it
    // parks the footer 56dp down, makes it visible and slides it up over 250 ms.
    private fun showCurrentUserRankingFooter() {
        val context = context ?: return
        if (currentUserRankingViewGroup.visibility == View.VISIBLE) {
            //  Adjust the swipeRefreshLayout's padding.
            swipeRefreshLayout.post {
                swipeRefreshLayout?.setPadding(0, 0, 0, context.convertDpToPixels(CURRENT_USER_RANKING_FOOTER_HEIGHT_DP))
            }
            //  Bring the footer back if it is still sliding out or in.
            if (currentUserRankingViewGroup.translationY != 0f) {
                currentUserRankingViewGroup
                        .animate()
                        .setListener(SimpleAnimatorListener {
                            it?.removeAllListeners()
                        })
                        .translationY(0f)
                        .setDuration(250)
                        .start()
            }
            return
        }

        //  Initially set the footer at the below the recyclerview.
        currentUserRankingViewGroup.translationY = context.convertDpToPixels(CURRENT_USER_RANKING_FOOTER_HEIGHT_DP).toFloat()
        currentUserRankingViewGroup.visibility = View.VISIBLE

        //  Set the swipeRefreshLayout padding.
        swipeRefreshLayout.post {
            swipeRefreshLayout?.setPadding(0, 0, 0, context.convertDpToPixels(CURRENT_USER_RANKING_FOOTER_HEIGHT_DP))
        }

        //  Add a translation animation to the new position.
        currentUserRankingViewGroup
                .animate()
                .translationY(0f)
                .setDuration(250)
                .setListener(SimpleAnimatorListener {
                    it?.removeAllListeners()
                })
                .start()
    }

    // A non-null list is trimmed to its first 100 entries; for example, 250 players show indexes 0
    // to 99, while 40 players show all 40. A null list triggers a non-forced fetch for the current
    // type. In both cases the footer is then rebuilt, and nothing more happens if there is no user
    // profile.
    private fun updateDataSet(leaderboards: List<LeaderboardPlayer>?) {
        //  If we already have new data, we set it first.
        if (leaderboards != null) {
            //  Put the data to the recyclerView.
            leaderboardAdapter.updateDataSet(leaderboards.subList(0, Math.min(MAX_LEADERBOARD_POSITION, leaderboards.size)))
        } else {
            when (leaderboardType) {
                LeaderboardType.WEEKLY ->
                    dataManager.appRepository
                            .getWeeklyLeaderboard(forceRefresh = false)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { leaderboards ->
                                //  Put the data to the recyclerView.
                                val leaderboardsSubList = leaderboards.subList(0, Math.min(MAX_LEADERBOARD_POSITION, leaderboards.size))
                                leaderboardAdapter.updateDataSet(leaderboardsSubList)
                            }, Consumer<Throwable> { it.printStackTrace() })
                LeaderboardType.ALL_TIME ->
                    dataManager.appRepository
                            .getAllTimeLeaderboard(forceRefresh = false)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(Consumer { leaderboards ->
                                //  Put the data to the recyclerView.
                                val leaderboardsSubList = leaderboards.subList(0, Math.min(MAX_LEADERBOARD_POSITION, leaderboards.size))
                                leaderboardAdapter.updateDataSet(leaderboardsSubList)
                            }, Consumer<Throwable> { it.printStackTrace() })
            }
        }

        //  Set the current user profile.
        val userProfile = dataManager.userRepository.getUserProfile() ?: return
        usernameTextView.text = userProfile.name
        // fit() sizes the image to the view, and the default avatar shows while loading or when
        // photoUrl is null.
        Picasso.get().load(userProfile.photoUrl?.url).fit().placeholder(R.drawable.ic_default_avatar).into(profileImageView)

        //  Set the user position text in the footer.
        val userPosition = when (leaderboardType) {
            LeaderboardType.WEEKLY -> dataManager.appRepository.getUserWeeklyPosition()
            LeaderboardType.ALL_TIME -> dataManager.appRepository.getUserAllTimePosition()
        }
        // Positions are 0-based, so index 0 shows "1" and index 99 shows "100"; index 100 or
        // higher, or a null position, shows the dash placeholder.
        positionTextView.text = if (userPosition != null && userPosition < MAX_LEADERBOARD_POSITION) (userPosition + 1).toString() else getString(R.string.placeholder_dash)

        //  Set the user prize won in the footer.
        when (leaderboardType) {
            LeaderboardType.WEEKLY -> dataManager.appRepository.getWeeklyLeaderboard(forceRefresh = false)
            LeaderboardType.ALL_TIME -> dataManager.appRepository.getAllTimeLeaderboard(forceRefresh = false)
        }
                .map(object : Function<ArrayList<LeaderboardPlayer>, Optional<LeaderboardPlayer>> {
                    // Finds the current user's entry by uuid in whichever leaderboard was loaded,
                    // despite the parameter's name. It wraps the result in Optional because RxJava
                    // 2 does not allow map to emit null.
                    override fun apply(weeklyLeaderboards: ArrayList<LeaderboardPlayer>): Optional<LeaderboardPlayer> {
                        return Optional(weeklyLeaderboards.firstOrNull { it.userProfileUuid == dataManager.userRepository.getUserProfile()?.uuid })
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // When the user is not in the list, value is null and the prize text is
                    // cleared.
                    prizeWonTextView.text = it.value?.prizeWon?.getCurrencyStringInRupiah()
                }, Consumer<Throwable> { it.printStackTrace() })
                .let { addToSubscription(it) }
    }

    // Injection runs before super.onAttach; if fragmentComponent is null nothing is injected, and
    // the first read of dataManager will throw.
    override fun onAttach(context: Context?) {
        fragmentComponent?.inject(this@LeaderboardFragment)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_leaderboard, container, false)
    }

    // Shows the new type from the non-forced source at once, then asks for forced data, the same
    // order used in onViewCreated.
    override fun onLeaderboardTypeSelect(leaderboardType: LeaderboardType) {
        this@LeaderboardFragment.leaderboardType = leaderboardType

        //  Load the leaderboard data and the footer without a forced update.
        updateDataSet(null)

        //  Get the leaderboard data.
        refreshFromServer()
    }

    override fun onStart() {
        super.onStart()
        // The footer logic runs only while the fragment is started, because onStop removes this
        // listener.
        leaderboardRecyclerView.addOnScrollListener(recyclerViewScrollListener)
    }

    override fun onStop() {
        super.onStop()
        leaderboardRecyclerView.removeOnScrollListener(recyclerViewScrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //  Set footer's elevation.
        ViewCompat.setElevation(currentUserRankingViewGroup, 16f)

        //  Initialize recyclerView.
        leaderboardAdapter = LeaderboardRecyclerViewAdapter(this@LeaderboardFragment)
        leaderboardRecyclerView.adapter = leaderboardAdapter
        leaderboardRecyclerView.setEmptyStateView(emptyStateViewGroup)

        //  Initialize swipeRefreshLayout.
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // The spinner is switched off at once, so no progress shows while refreshFromServer's
        // request runs.
        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = false
            refreshFromServer()
        }

        //  Get prize won and leaderboard data.
        updateDataSet(null)
        refreshFromServer()
    }

    // Reaches the fragment through a weak reference and stops at once if it has been collected. As
    // an inner class it still reads dataManager from the enclosing fragment.
    private inner class LeaderboardRecyclerViewScrollListener(leaderboardFragment: LeaderboardFragment) : RecyclerView.OnScrollListener() {
        private val leaderboardFragmentReference = WeakReference(leaderboardFragment)

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val leaderboardFragment = leaderboardFragmentReference.get() ?: return
            if (recyclerView != null) {
                // Holds the user's position for whichever type is selected, despite the weekly
                // name.
                val userWeeklyPosition = when (leaderboardFragment.leaderboardType) {
                    LeaderboardType.WEEKLY -> dataManager.appRepository.getUserWeeklyPosition()
                    LeaderboardType.ALL_TIME -> dataManager.appRepository.getUserAllTimePosition()
                }
                // findViewByPosition returns null when that index is not laid out on screen, so
                // the footer appears whenever the user's own row is scrolled away or their
                // position is unknown, and it hides when the row is visible.
                if (userWeeklyPosition == null || recyclerView.layoutManager!!.findViewByPosition(userWeeklyPosition) == null) {
                    leaderboardFragment.showCurrentUserRankingFooter()
                } else {
                    leaderboardFragment.hideCurrentUserRankingFooter()
                }
            }
        }
    }
}
