/*
 * Loads the friend network through vipoinManager and pushes the outcome to the view. Each load
 * turns progress on, subscribes to the request, turns progress off in both callbacks and then
 * shows the list, the empty state or an error. A load starts whenever a view attaches and again on
 * each refresh request. Each subscription is handed to addToSubscription.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.FriendNetworkResponse
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter

import io.reactivex.functions.Consumer

import javax.inject.Inject

class FriendNetworkPresenter : BaseMvpPresenter<FriendNetworkContracts.View>, FriendNetworkContracts.Presenter<FriendNetworkContracts.View> {

    @Inject
    constructor(dataManager: IDataManager) : super(dataManager)

    private fun refreshNetworkFriends() {
        view.showFriendsNetworkProgress()
        addToSubscription(vipoinManager.getFriendsNetwork().subscribe(object : Consumer<FriendNetworkResponse> {
            override fun accept(t: FriendNetworkResponse) {
                view.hideFriendsNetworkProgress()
                if (t.success) {
                    // On success the list is read through a second getFriendsNetwork overload
                    // called with null, not taken from the response.
                    val friends = vipoinManager.getFriendsNetwork(null)
                    if (!friends.isEmpty()) {
                        view.showFriendNetwork(friends)
                    } else {
                        view.showEmptyFriendNetwork()
                    }
                } else {
                    // A failed response must carry a message, because the !! throws a
                    // NullPointerException when it is null.
                    view.showFriendsNetworkError(t.message!!)
                }
            }
        },
        object : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                view.hideFriendsNetworkProgress()
                // Falls back to toString() when the throwable has no message, so the error text is
                // never null.
                view.showFriendsNetworkError(t.message ?: t.toString())
            }
        }))
    }

    override fun onAttachView(view: FriendNetworkContracts.View) {
        super.onAttachView(view)
        refreshNetworkFriends()
    }

    override fun onRefreshFriends() {
        refreshNetworkFriends()
    }
}
