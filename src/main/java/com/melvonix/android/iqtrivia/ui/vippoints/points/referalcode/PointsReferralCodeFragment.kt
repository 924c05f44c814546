/*
 * Hosts the referral-code points screen: a non-swipeable pager with tab dots, a missions list and
 * an exchange button. The presenter is injected in onAttach and attached in onViewCreated, then
 * drives the screen through the View methods. showPagerContent is the only place that creates the
 * pager adapter, so the pager is wired up there rather than in initViews. A referrer code typed
 * into the popup dialog goes to the presenter, and the exchange click opens ExchangePointFragment
 * on top of this one.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentTransaction
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.Mission
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints.MissionsAdapter
import com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint.ExchangePointFragment
import com.melvonix.android.iqtrivia.utils.NonSwipeViewPager

import javax.inject.Inject

class PointsReferralCodeFragment: BaseMvpFragment(), PointsReferralCodeContracts.View {

    companion object {
        /**
         * The bundle is empty, and handleArguments reads nothing from it.
         */
        fun newInstance(): PointsReferralCodeFragment {
            val bundle = Bundle().apply {
            }

            return PointsReferralCodeFragment().apply { arguments = bundle }
        }
    }

    @Inject
    lateinit var mPresenter: PointsReferralCodeContracts.Presenter<PointsReferralCodeContracts.View>
    /**
     * Assigned only in showPagerContent. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mReferralCodeAdapter: ReferralCodePagerAdapter
    /**
     * Created with the fragment, unlike the pager adapter, so showMissions can refresh it at any
     * time.
     */
    private val mMissionsAdapter = MissionsAdapter()

    /**
     * Relies on view!!, so this must run only after onCreateView has returned the layout.
     */
    private fun setupMissionsRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.rvPointsMissions).adapter =
            mMissionsAdapter
        val linearLayoutManager = LinearLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(R.id.rvPointsMissions).layoutManager =
            linearLayoutManager

        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            linearLayoutManager.orientation
        )
        view!!.findViewById<RecyclerView>(R.id.rvPointsMissions).addItemDecoration(
            dividerItemDecoration
        )
    }

    private fun setupPager() {
        view!!.findViewById<NonSwipeViewPager>(R.id.vpReferralCode)
            .adapter = mReferralCodeAdapter
        // Passing true as autoRefresh makes the dots follow later changes to the pager adapter.
        view!!.findViewById<TabLayout>(R.id.tabDots)
            .setupWithViewPager(view!!.findViewById<NonSwipeViewPager>
                (R.id.vpReferralCode), true)
    }

    private fun showReferralCodePopup() {
        // A null root is used because the dialog supplies the parent when setView is called.
        val dialogView = layoutInflater.inflate(R.layout.dialog_input_referral_code, null)
        val alertDialog = AlertDialog.Builder(requireContext()).create()
        alertDialog.setTitle(getString(R.string.popup_referral_code_title))
        // Not cancelable, so back and outside touches do not close the dialog. Only the two
        // buttons do.
        alertDialog.setCancelable(false)

        val etReferralCode = dialogView.findViewById<EditText>(R.id.etReferralCode)
        alertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(android.R.string.ok)
        ) { dialogInterface, _ ->
            run {
                // The text is passed exactly as typed, with no trimming or empty check here. An
                // empty field sends an empty string.
                mPresenter.onAddReferrer(etReferralCode.text.toString())
                dialogInterface.dismiss()
            }
        }
        alertDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(android.R.string.cancel)
        ) { dialogInterface, _ ->
            run {
                dialogInterface.dismiss()
            }
        }
        alertDialog.setView(dialogView)
        alertDialog.show()
    }

    /**
     * Exposes the injected presenter to the base class.
     */
    override fun getPresenter(): BasePresenter<*>? {
        return mPresenter
    }

    override fun initViews(view: android.view.View) {
        setupMissionsRecyclerView()
        this.view!!.findViewById<Button>(R.id.btnExchangePoint)
            .setOnClickListener {
                mPresenter.onExchangePointClick()
            }
    }

    override fun handleArguments(arguments: Bundle) {
    }

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach so that mPresenter is set before later lifecycle
        // steps use it. If fragmentComponent is null, injection is skipped and mPresenter stays
        // uninitialized.
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        return inflater.inflate(R.layout.fragment_points_referral_code, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached only once the view exists, so that the presenter's calls into the View methods
        // can find their widgets.
        mPresenter.onAttachView(this)
    }

    override fun openExchangePointScreen() {
        if (activity != null) {
            // Committing after state is saved throws IllegalStateException. In that case the
            // navigation is silently skipped.
            if (activity!!.supportFragmentManager?.isStateSaved == false) {
                // add keeps this fragment underneath, and addToBackStack lets Back return to it.
                activity!!.supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, ExchangePointFragment.newInstance())
                    .addToBackStack(null)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit()
            }
        }
    }

    override fun showMissions(missions: ArrayList<Mission>) {
        mMissionsAdapter.refreshMissions(missions)
    }

    /**
     * Each call builds a new adapter and rebinds the pager. The lambda opens the referral-code
     * popup when the pager asks for it.
     */
    override fun showPagerContent(username: String, parent: String?) {
        mReferralCodeAdapter =
            ReferralCodePagerAdapter(username, parent) {
                showReferralCodePopup()
            }

        setupPager()
    }
}
