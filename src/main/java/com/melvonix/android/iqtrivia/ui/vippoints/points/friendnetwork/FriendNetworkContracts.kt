/*
 * Defines the contract for the friend-network screen: the view exposes progress, empty, list and
 * error states, and the presenter adds a refresh request to the base presenter.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork

import com.melvonix.android.iqtrivia.data.models.Friend
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView

interface FriendNetworkContracts {
    interface View : BaseView {
        fun showFriendsNetworkProgress()
        fun hideFriendsNetworkProgress()
        fun showEmptyFriendNetwork()
        fun showFriendNetwork(friends: ArrayList<Friend>)
        fun showFriendsNetworkError(errorMessage: String)
    }

    interface Presenter<V : FriendNetworkContracts.View> : BasePresenter<V> {
        fun onRefreshFriends()
    }
}
