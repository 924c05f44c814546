/*
 * Screen for the user's points. It has a two-page pager switched by two header buttons, and a
 * bottom sheet that lists point transactions. onCreate injects the presenter, builds the layout
 * and attaches itself as the view. The presenter then pushes the points count and the history
 * results back through the View methods. The exchange and friend-network fragments call back here:
 * a conversion asks the presenter to reload the points, and the history button starts the history
 * load and expands the sheet.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points

import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.app.FragmentTransaction
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.VipoinTransaction
import com.melvonix.android.iqtrivia.ui.base.BaseMvpActivity
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint.ExchangePointFragment
import com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork.FriendNetworkFragment
import com.melvonix.android.iqtrivia.ui.vippoints.points.friendnetwork.VipoinTransactionsAdapter

import kotlinx.android.synthetic.main.activity_points.*

import javax.inject.Inject

class PointsActivity : BaseMvpActivity(),
                       PointsContracts.View,
                       ExchangePointFragment.ExchangePointListener,
                       FriendNetworkFragment.PointsHistoryListener {

  /**
   * Injected in onCreate. getPresenter hands this same instance to the base activity.
   */
  @Inject lateinit var mPresenter: PointsContracts.Presenter<PointsContracts.View>
  private lateinit var adapter: PointsViewPagerAdapter

  private val mVipoinTransactionsAdapter: VipoinTransactionsAdapter = VipoinTransactionsAdapter()
  /**
   * Stays null until setupLayout binds it to the bottom sheet view, which is why
   * onHistoryButtonClick uses a safe call.
   */
  private var mBottomSheetBehavior: BottomSheetBehavior<*>? = null

  override fun getPresenter(): BasePresenter<*> {
    return mPresenter
  }

  override fun handleExtras(extras: Bundle) {
    // no op
  }

  override fun hideTransactionsHistoryProgress() {
    pbPointsHistory.visibility = View.GONE
  }

  override fun onConvertPoint() {
    mPresenter.onConvertPoint()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // mPresenter is lateinit, so it has to be injected before onAttachView below reads it.
    activityComponent?.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_points)
    setupLayout()
    // Attaching comes last because the presenter's onAttachView at once calls showUserPointsCount,
    // which needs the inflated tvPointsCount.
    mPresenter.onAttachView(this)
  }

  override fun onHistoryButtonClick() {
    mPresenter.onViewHistoryClick()
    // The sheet expands right away while the history loads, so the progress bar and then the
    // result appear inside it.
    mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
  }

  override fun showEmptyTransactionsHistory() {
    // The empty and error states share the same text view and differ only in the message they set.
    rvVipoinTransactions.visibility = View.GONE
    tvTransactionsHistoryError.visibility = View.VISIBLE
    tvTransactionsHistoryError.text = getString(R.string.text_vipoin_transactions_history_empty)
  }

  override fun showErrorTransactionsHistory(errorMessage: String) {
    rvVipoinTransactions.visibility = View.GONE
    tvTransactionsHistoryError.visibility = View.VISIBLE
    tvTransactionsHistoryError.text = errorMessage
  }

  override fun showTransactionsHistory(history: ArrayList<VipoinTransaction>,
                                       username: String) {
    tvTransactionsHistoryError.visibility = View.GONE
    // This undoes the visibility that the empty or error paths set, so a later successful load
    // shows the list again.
    rvVipoinTransactions.visibility = View.VISIBLE
    mVipoinTransactionsAdapter.refreshHistory(history, username)
  }

  override fun showTransactionsHistoryProgress() {
    pbPointsHistory.visibility = View.VISIBLE
  }

  override fun showUserPointsCount(points: String) {
    tvPointsCount.text = points
  }

  private fun openAboutVipoinPopup() {
    // The fragment is added on top of the current content and pushed on the back stack, so
    // pressing back removes the popup before leaving the activity.
    supportFragmentManager.beginTransaction()
        .add(R.id.fragmentContainer, AboutVipoinFragment.newInstance())
        .addToBackStack(null)
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        .commit()
  }

  private fun setupLayout() {
    mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetTransactions)
    setupToolbar()
    setupPager()
    setupPagerHeader()
    setupVipoinTransactionsRecyclerView()
  }

  private fun setupPager() {
    adapter = PointsViewPagerAdapter(supportFragmentManager)
    vpPoints.adapter = adapter
    // Keeps up to two pages on each side of the current one alive, so switching between the two
    // pages does not rebuild them.
    vpPoints.offscreenPageLimit = 2
    // Pages change through the header buttons, which set currentItem directly.
    vpPoints.setPagingEnabled(false)
  }

  private fun setupPagerHeader() {
    // The starting state matches page 0: the selected button gets white text and the other gets
    // the primary color. Each click listener repeats this swap before moving the pager.
    btnReferenceCode.isSelected = true
    btnFriendNetwork.isSelected = false
    btnReferenceCode.setTextColor(ContextCompat.getColor(this, android.R.color.white))
    btnFriendNetwork.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))

    btnReferenceCode.setOnClickListener { v ->
      btnReferenceCode.isSelected = true
      btnFriendNetwork.isSelected = false
      btnReferenceCode.setTextColor(ContextCompat.getColor(v.context, android.R.color.white))
      btnFriendNetwork.setTextColor(ContextCompat.getColor(v.context, R.color.colorPrimary))
      vpPoints.currentItem = 0
    }

    btnFriendNetwork.setOnClickListener { v ->
      btnReferenceCode.isSelected = false
      btnFriendNetwork.isSelected = true
      btnReferenceCode.setTextColor(ContextCompat.getColor(v.context, R.color.colorPrimary))
      btnFriendNetwork.setTextColor(ContextCompat.getColor(v.context, android.R.color.white))
      vpPoints.currentItem = 1
    }
  }

  private fun setupToolbar() {
    setSupportActionBar(toolbar)
    if (supportActionBar != null)
      supportActionBar!!.setDisplayShowTitleEnabled(false)
    ivBackButton.setOnClickListener { onBackPressed() }
    ivVipoinInfo.setOnClickListener { openAboutVipoinPopup() }
  }

  private fun setupVipoinTransactionsRecyclerView() {
    // The adapter is set once here. showTransactionsHistory only hands it new data.
    rvVipoinTransactions.adapter = mVipoinTransactionsAdapter
    val linearLayoutManager = LinearLayoutManager(this)
    rvVipoinTransactions.layoutManager = linearLayoutManager
    val itemDecor = DividerItemDecoration(this, linearLayoutManager.orientation)
    rvVipoinTransactions.addItemDecoration(itemDecor)
  }
}
