/*
 * Hosts the friend-network list and renders the states its injected presenter pushes to it.
 * Injection runs in onAttach, which must happen before onViewCreated hands the fragment to the
 * presenter and loading starts. Swipe-to-refresh asks the presenter to reload, and the history
 * button is forwarded to the containing activity, which must implement PointsHistoryListener. The
 * empty and error states share one text view and hide the list, while a non-empty result hides the
 * text and shows the list.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork

import android.content.Context
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.Friend
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter

import kotlinx.android.synthetic.main.fragment_friend_network.view.*

import javax.inject.Inject

class FriendNetworkFragment : BaseMvpFragment(),
        FriendNetworkContracts.View {

    companion object {
        /**
         * The arguments bundle is left empty, and handleArguments ignores it.
         */
        fun newInstance(): FriendNetworkFragment {
            var fragment = FriendNetworkFragment()
            var args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    interface PointsHistoryListener {
        fun onHistoryButtonClick()
    }

    /**
     * Set in onAttach and cleared in onDetach, so a history click outside that window is dropped
     * by the safe call.
     */
    private var mListener: PointsHistoryListener? = null
    /**
     * The lateinit field is only filled by injection in onAttach, and any earlier read throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var mPresenter: FriendNetworkContracts.Presenter<FriendNetworkContracts.View>
    /**
     * The adapter lives as long as the fragment instance, so it is reattached to each new
     * RecyclerView by setupFriendsRecyclerView.
     */
    private val mFriendsAdapter: FriendNetworkAdapter = FriendNetworkAdapter()

    override fun getPresenter(): BasePresenter<*>? {
        return mPresenter
    }

    /**
     * Goes through requireView() rather than the passed view, so this throws IllegalStateException
     * if it runs before the fragment's view is set.
     */
    override fun initViews(view: View) {
        setupFriendsRecyclerView()
        requireView().btnViewHistory.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mListener?.onHistoryButtonClick()
            }
        })

        requireView().srlFriendsNetwork.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                mPresenter.onRefreshFriends()
            }
        })
    }

    override fun handleArguments(arguments: Bundle) {
    }

    override fun hideFriendsNetworkProgress() {
        requireView().srlFriendsNetwork.isRefreshing = false
    }

    override fun onAttach(context: Context?) {
        // When fragmentComponent is null, nothing is injected and mPresenter stays uninitialized.
        fragmentComponent?.let {
            it.inject(this)
        }

        super.onAttach(context)

        // A context that doesn't implement the listener fails the cast, and the exception is
        // rethrown with the activity's name in its message, while a null context just yields a
        // null listener.
        try {
            mListener = context as PointsHistoryListener?
        } catch (e: ClassCastException) {
            throw ClassCastException(activity!!.toString() + " must implement TextClicked")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_friend_network, container, false)
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching makes the presenter start loading friends at once, so the adapter and refresh
        // layout it updates need to exist by now.
        mPresenter.onAttachView(this)
    }

    override fun showEmptyFriendNetwork() {
        requireView().rvFriendsNetwork.visibility = View.GONE
        requireView().tvFriendsNetworkListError.visibility = View.VISIBLE
        requireView().tvFriendsNetworkListError.text = requireContext().getText(R.string.text_vipoin_friends_network_empty)
    }

    override fun showFriendNetwork(friends: ArrayList<Friend>) {
        requireView().tvFriendsNetworkListError.visibility = View.GONE
        requireView().rvFriendsNetwork.visibility = View.VISIBLE
        mFriendsAdapter.refreshFriends(friends)
    }

    override fun showFriendsNetworkError(errorMessage: String) {
        requireView().rvFriendsNetwork.visibility = View.GONE
        requireView().tvFriendsNetworkListError.visibility = View.VISIBLE
        requireView().tvFriendsNetworkListError.text = errorMessage
    }

    override fun showFriendsNetworkProgress() {
        requireView().srlFriendsNetwork.isRefreshing = true
    }

    /**
     * The divider follows the layout manager's orientation, which is vertical by default.
     */
    private fun setupFriendsRecyclerView() {
        requireView().rvFriendsNetwork.adapter = mFriendsAdapter
        val layoutManager = LinearLayoutManager(requireContext())
        requireView().rvFriendsNetwork.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(requireContext(), layoutManager.orientation)
        requireView().rvFriendsNetwork.addItemDecoration(dividerItemDecoration)
    }
}
