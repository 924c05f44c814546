/*
 * Shows avatars in a three-column grid and hands the tapped one back to the hosting activity as
 * its result. Data comes from the injected data manager's repository in two ways. One is a
 * getAvatars(true) call whose success triggers a getAvatars(false) re-read into the adapter; the
 * other is that re-read alone. Both subscriptions observe on the main thread and are passed to
 * addToSubscription. The swipe-to-refresh gesture reruns the first path.
 */
package com.melvonix.android.iqtrivia.ui.avatar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.Avatar
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseFragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_avatars_list_recyclerview.view.*

/**
 * Display list of avatars
 */
class AvatarsListFragment : VipLiveBaseFragment(),
    AvatarsListListener {

  @Inject
  lateinit var dataManager: IDataManager

  private lateinit var avatarsAdapter: AvatarsRecyclerViewAdapter


  // Injection comes before super.onAttach so dataManager is set before any later lifecycle step
  // reads it. If fragmentComponent is null, nothing is injected.
  override fun onAttach(context: Context?) {
    fragmentComponent?.inject(this)
    super.onAttach(context)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {

    return inflater.inflate(
        R.layout.fragment_avatars_list_recyclerview, container, false
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    avatarsAdapter = AvatarsRecyclerViewAdapter(this)

    this.view!!.avatarsRecyclerView.adapter = avatarsAdapter
    this.view!!.avatarsRecyclerView.layoutManager = GridLayoutManager(
        context, 3, GridLayoutManager.VERTICAL, false
    )
    this.view!!.avatarsRecyclerView.setEmptyStateView(
        this.view!!.emptyStateViewGroup as View
    )

    // The adapter was created a few lines above, so its count is always zero here and the fetch
    // runs on every view creation.
    if (avatarsAdapter.itemCount == 0) {
      refreshFromServer()
    }

    this.view!!.swipeRefreshLayout.setColorSchemeResources(
        R.color.colorPrimary
    )
    this.view!!.swipeRefreshLayout.setOnRefreshListener {
      // The spinner is cleared at once, so it does not track the fetch that follows.
      this.view!!.swipeRefreshLayout.isRefreshing = false
      refreshFromServer()
    }

    // This starts right after the fetch is launched and fills the grid without waiting for it. The
    // fetch's own success calls this again later.
    updateDataSet()

  }


  // Puts the chosen avatar's UUID under the activity's extra key with RESULT_OK, then finishes the
  // activity, so the caller reads the UUID from the result intent.
  override fun onAvatarClick(avatar: Avatar) {
    val data: Intent = Intent().apply {
      putExtra(AvatarActivity.EXTRA_AVATAR_UUID, avatar.uuid)
    }

    activity?.setResult(Activity.RESULT_OK, data)
    activity?.finish()
  }


  private fun refreshFromServer() {
    val getAvatarsSubs: Disposable = dataManager.appRepository
        .getAvatars(true)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
              // The emitted value is ignored; the grid is refreshed by reading again through
              // updateDataSet.
              updateDataSet()
            },
            {
              showErrorDialog(it as Exception)
            }
        )

    addToSubscription(getAvatarsSubs)
  }

  private fun updateDataSet() {
    val getAvatarsSubs: Disposable = dataManager.appRepository
        .getAvatars(false)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
              // Replaces the adapter's whole list with the emitted avatars.
              avatarsAdapter.updateDataSet(it)
            },
            {
              it.printStackTrace()
            }
        )

    addToSubscription(getAvatarsSubs)
  }


  companion object {

    /**
     * Static method to facilitate passing variable to this fragment
     *
     * @return Fragment instance
     */
    fun newInstance(): AvatarsListFragment {
      val fragment: AvatarsListFragment = AvatarsListFragment()
      val args: Bundle = Bundle()

      fragment.arguments = args
      return fragment
    }
  }

}
