/*
 * Shows a leaderboard as a RecyclerView list whose first row is a header and whose remaining rows
 * hold one player each. The adapter keeps its own copy of the player list. updateDataSet fills
 * that copy and then triggers a full rebind. Position 0 binds the header holder with up to the
 * first three players, and every later position maps to the player index one lower. Taps on the
 * header's weekly and all-time buttons toggle their selected state and are passed to the listener
 * as a LeaderboardType.
 */
package com.melvonix.android.iqtrivia.ui.leaderboard

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.LeaderboardPlayer
import com.melvonix.android.iqtrivia.extensions.getCurrencyStringInRupiah
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.cell_leaderboard_header.view.*
import kotlinx.android.synthetic.main.cell_leaderboard_ranking.view.*
import kotlin.math.min

/**
 * The listener is handed only to header holders, so ranking rows report no clicks.
 */
class LeaderboardRecyclerViewAdapter(private var listener: LeaderboardListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_LEADERBOARD_HEADER = 0
        private const val VIEW_TYPE_LEADERBOARD_RANKING = 1
    }

    /**
     * Filled by addAll, so later changes to a caller's list do not affect the rows until
     * updateDataSet runs again.
     */
    private val leaderboardPlayers = ArrayList<LeaderboardPlayer>()

    override fun getItemCount(): Int {
        // The extra one is the header, so an empty list still yields one row: the header showing
        // dashes.
        return leaderboardPlayers.size + 1
    }

    /**
     * Only position 0 is the header; the returned type decides which holder onCreateViewHolder
     * builds.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_LEADERBOARD_HEADER
            else -> VIEW_TYPE_LEADERBOARD_RANKING
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LeaderboardHeaderViewHolder -> {
                // min caps the slice, so with two players this is subList(0, 2) and the header
                // fills two slots, leaving the third reset.
                val topThreePlayers = leaderboardPlayers.subList(0, min(leaderboardPlayers.size, 3))
                holder.updateData(topThreePlayers)
            }
            is LeaderboardRankingViewHolder -> {
                // Shifts past the header: with five players, positions 1 to 5 map to indices 0 to
                // 4, so the top three also appear again as ranking rows.
                val index = position - 1
                val player = leaderboardPlayers[index]
                // The zero-based index is passed on; the holder adds one for the rank it shows.
                holder.updateData(player, index)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_LEADERBOARD_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.cell_leaderboard_header,
                    parent,
                    false
                )

                LeaderboardHeaderViewHolder(view, listener)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.cell_leaderboard_ranking,
                    parent,
                    false
                )

                LeaderboardRankingViewHolder(view)
            }
        }
    }

    fun updateDataSet(leaderboardPlayers: List<LeaderboardPlayer>) {
        // Clearing and then adding replaces the contents wholesale, and notifyDataSetChanged
        // rebinds every row, including the header.
        this.leaderboardPlayers.clear()
        this.leaderboardPlayers.addAll(leaderboardPlayers)

        notifyDataSetChanged()
    }

    private class LeaderboardHeaderViewHolder(
        itemView: View,
        private var listener: LeaderboardListener?
    ) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        /**
         * Each newly created header holder starts with weekly selected and does not notify the
         * listener of that default.
         */
        init {
            itemView.weeklyLeaderboardButton.setOnClickListener(this)
            itemView.allTimeLeaderboardButton.setOnClickListener(this)

            itemView.weeklyLeaderboardButton.isSelected = true
        }

        /**
         * Restores default avatars and dash text so that binding fewer than three players leaves
         * no names or images from an earlier bind.
         */
        private fun resetViews() {
            val morons = arrayOf(
                itemView.firstProfileImageView,
                itemView.secondProfileImageView,
                itemView.thirdProfileImageView
            )
            morons.forEach { it.setImageResource(R.drawable.ic_default_avatar) }

            val smarties = arrayOf(
                itemView.firstUsernameTextView,
                itemView.secondUsernameTextView,
                itemView.thirdUsernameTextView,
                itemView.firstPrizeWonTextView,
                itemView.secondPrizeWonTextView,
                itemView.thirdPrizeWonTextView
            )
            smarties.forEach { it.text = itemView.context.getString(R.string.placeholder_dash) }
        }

        /**
         * Exactly one of the two buttons ends up selected, and the listener is told the chosen
         * type even if that button was already selected.
         */
        override fun onClick(v: View?) {
            when (v) {
                itemView.weeklyLeaderboardButton -> {
                    v?.isSelected = true
                    itemView.allTimeLeaderboardButton.isSelected = false

                    listener?.onLeaderboardTypeSelect(LeaderboardType.WEEKLY)
                }
                itemView.allTimeLeaderboardButton -> {
                    v?.isSelected = true
                    itemView.weeklyLeaderboardButton.isSelected = false

                    listener?.onLeaderboardTypeSelect(LeaderboardType.ALL_TIME)
                }
            }
        }

        /**
         * Each early return stops at the first missing player, so every slot after it keeps the
         * reset placeholders.
         */
        fun updateData(topThreePlayers: List<LeaderboardPlayer>) {
            resetViews()

            // First Player
            val firstPlayer = topThreePlayers.firstOrNull() ?: return
            itemView.firstUsernameTextView.text = firstPlayer.name
            // A null prizeWon sets null text, which replaces the dash with empty text.
            itemView.firstPrizeWonTextView.text = firstPlayer.prizeWon?.getCurrencyStringInRupiah()
            // The placeholder shows the default avatar until the image loads, and fit scales the
            // image to the view's size.
            Picasso.get().load(firstPlayer.photoUrl?.url)
                .placeholder(R.drawable.ic_default_avatar)
                .fit()
                .into(itemView.firstProfileImageView)

            // Second Player
            val secondPlayer = topThreePlayers.getOrNull(1) ?: return
            itemView.secondUsernameTextView.text = secondPlayer.name
            itemView.secondPrizeWonTextView.text = secondPlayer.prizeWon?.getCurrencyStringInRupiah()
            Picasso.get().load(secondPlayer.photoUrl?.url)
                .placeholder(R.drawable.ic_default_avatar)
                .fit()
                .into(itemView.secondProfileImageView)

            // Third Player
            val thirdPlayer = topThreePlayers.getOrNull(2) ?: return
            itemView.thirdUsernameTextView.text = thirdPlayer.name
            itemView.thirdPrizeWonTextView.text = thirdPlayer.prizeWon?.getCurrencyStringInRupiah()
            Picasso.get().load(thirdPlayer.photoUrl?.url)
                .placeholder(R.drawable.ic_default_avatar)
                .fit()
                .into(itemView.thirdProfileImageView)
        }
    }

    private class LeaderboardRankingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun updateData(player: LeaderboardPlayer, position: Int) {
            // position is the zero-based list index, so index 0 shows as rank 1.
            itemView.positionTextView.text = String.format("%d", position + 1)
            itemView.usernameTextView.text = player.name
            itemView.prizeWonTextView.text = player.prizeWon?.getCurrencyStringInRupiah()
            Picasso.get().load(player.photoUrl?.url)
                .placeholder(R.drawable.ic_default_avatar)
                .fit()
                .into(itemView.profileImageView)
        }
    }
}
