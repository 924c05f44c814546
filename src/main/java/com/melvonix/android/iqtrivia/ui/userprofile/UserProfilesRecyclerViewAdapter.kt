/*
 * Shows a list of user profiles, one data-bound cell per item, and forwards taps to the listener
 * given at construction. updateDataSet swaps in a whole new list and redraws every row.
 * onCreateViewHolder builds a holder that binds the cell and hooks its click. onBindViewHolder
 * hands each holder the profile at its position, and the holder stores it so a tap can report it.
 */
package com.melvonix.android.iqtrivia.ui.userprofile

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.UserProfile
import com.melvonix.android.iqtrivia.databinding.CellUserProfileBinding
import com.squareup.picasso.Picasso

class UserProfilesRecyclerViewAdapter(
        private val listener : UserProfilesListListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so the count is zero before any data arrives; updateDataSet replaces the
     * reference rather than copying the list.
     */
    private var userProfiles: List<UserProfile> = ArrayList()

    override fun getItemCount(): Int {
        return userProfiles.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val userProfile = userProfiles[position]
        // Every holder comes from onCreateViewHolder, so this type check passes for each row.
        if (holder is UserProfileViewHolder) {

            holder.updateData(userProfile)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {

        val layoutManager = LayoutInflater.from(parent.context)
        val view = layoutManager.inflate(R.layout.cell_user_profile, parent, false)
        return UserProfileViewHolder(view, listener)
    }

    fun updateDataSet(userProfiles: List<UserProfile>) {
        this.userProfiles = userProfiles
        // No per-item diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    class UserProfileViewHolder(itemView : View, listener: UserProfilesListListener) : RecyclerView.ViewHolder(itemView) {
        private var dataBinding: CellUserProfileBinding?
        private lateinit var userProfile: UserProfile

        init {

            // The binding is nullable, so later uses go through the safe-call operator.
            dataBinding = DataBindingUtil.bind(itemView)

            itemView.setOnClickListener {
                // userProfile is lateinit and is set by updateData, which onBindViewHolder calls
                // before a row is shown, so a tap reports the profile currently bound to this
                // cell.
                listener.onUserProfileClick(userProfile)
            }
        }

        fun updateData(userProfile: UserProfile) {

            this.userProfile = userProfile

            dataBinding?.userProfile = this.userProfile

            // Use Picasso to load userProfile photo
            Picasso.get()
                    .load(userProfile.photoUrl?.url)
                    .fit()
                    .placeholder(R.drawable.ic_default_avatar)
                    .into(dataBinding?.profileImageView)
        }
    }
}
