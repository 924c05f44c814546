/*
 * Shows a list of Friend entries in a RecyclerView, with one item_friend row inflated per entry.
 * refreshFriends swaps in a whole new list and redraws every row. onBindViewHolder reads that list
 * by position, so the held list should only change through a refresh. Each row shows the friend's
 * name, a localized type title and an icon picked by type.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.Friend
import com.melvonix.android.iqtrivia.data.models.FriendType

import kotlinx.android.synthetic.main.item_friend.view.*

class FriendNetworkAdapter : RecyclerView.Adapter<FriendNetworkAdapter.FriendViewHolder>() {

    private var mFriends: ArrayList<Friend> = ArrayList()

    override fun getItemCount(): Int {
        return mFriends.size
    }

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        holder.bind(mFriends[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder =
            FriendViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_friend, parent, false))

    fun refreshFriends(friends: ArrayList<Friend>) {
        // The caller's list is kept by reference, and notifyDataSetChanged rebinds every visible
        // row, since no finer change information is tracked.
        this.mFriends = friends
        notifyDataSetChanged()
    }

    class FriendViewHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView)

        fun bind(friend: Friend) {
            itemView.tvFriendName.text = friend.name
            itemView.tvFriendType.text = friend.type.localizedDisplayTitle(itemView.context)
            // CHILDREN gets the single-person icon, and every other FriendType gets the group
            // icon.
            if (friend.type == FriendType.CHILDREN) {
                itemView.ivFriendType.setImageResource(R.drawable.ic_person_24dp)
            } else {
                itemView.ivFriendType.setImageResource(R.drawable.ic_people_24dp)
            }
        }
    }
}
