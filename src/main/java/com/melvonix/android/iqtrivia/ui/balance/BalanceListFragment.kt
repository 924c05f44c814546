/*
 * Shows a user's balance transactions in a swipe-to-refresh list, switching between money-prize
 * and cash-out entries. The fragment passes itself to its adapter as BalanceListListener. Choosing
 * a type stores it in selectedBalanceType and fetches transactions from the server. updateDataSet
 * then reads that type's transactions from the payment repository, hands them to the adapter, and
 * shows the matching empty-state view when there are none. The take-money callback swaps in the
 * cash-out form on the activity's routing container and adds it to the back stack.
 */
package com.melvonix.android.iqtrivia.ui.balance

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.BalanceType
import com.melvonix.android.iqtrivia.data.models.UserProfile
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_balance_list_recyclerview.view.*
import java.util.UUID
import javax.inject.Inject

class BalanceListFragment : VipLiveBaseFragment(), BalanceListListener {

    companion object {
        const val REQUEST_USER_PROFILE_DETAIL = 1
        const val ARG_BELONGS_TO_USER_UUID = "Balance.userUuid"

        fun newInstance(userUuid: UUID? = null): BalanceListFragment {
            val fragment = BalanceListFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_BELONGS_TO_USER_UUID, userUuid)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var userProfile: UserProfile? = null
    /**
     * Until a selection callback arrives, the list starts on the first BalanceType constant.
     */
    private var selectedBalanceType: BalanceType = BalanceType.values().first()
    private lateinit var balanceDisplayableAdapter: BalanceRecyclerViewAdapter

    @Inject
    lateinit var dataManager: IDataManager

    /**
     * The server call only refreshes the repository. The rows are then rebuilt from the repository
     * in updateDataSet, and the subscription is handed to addToSubscription.
     */
    private fun refreshFromServer() {
        addToSubscription(dataManager.paymentRepository.getTransactions()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ it ->
                    updateDataSet()
                    view!!.swipeRefreshLayout.isRefreshing = false
                }, { error ->
                    view?.swipeRefreshLayout?.isRefreshing = false
                    showErrorDialog(error as? Exception ?: Exception(error))
                }))
    }

    /**
     * Both empty-state views are hidden first, so at most the one for the current type is visible.
     * For example, switching from an empty money-prize list to a non-empty cash-out list hides the
     * money-prize view and shows neither.
     */
    private fun updateDataSet() {
        view!!.moneyPrizeEmptyStateViewGroup.visibility = View.GONE
        view!!.cashOutEmptyStateViewGroup.visibility = View.GONE

        val balances = dataManager.paymentRepository.getTransactions(selectedBalanceType)
        if (balances.isEmpty()) {
            when (selectedBalanceType) {
                BalanceType.MONEY_PRIZE ->
                    view!!.moneyPrizeEmptyStateViewGroup.visibility = View.VISIBLE
                BalanceType.CASH_OUT ->
                    view!!.cashOutEmptyStateViewGroup.visibility = View.VISIBLE
            }
        }
        balanceDisplayableAdapter.updateDataSet(balances, selectedBalanceType)
    }

    /**
     * Injection runs before super.onAttach, so dataManager is set before onCreate and the view
     * setup use it.
     */
    override fun onAttach(context: Context?) {
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (arguments?.getSerializable(ARG_BELONGS_TO_USER_UUID) as? UUID)?.let {
            userProfile = dataManager.userRepository.getUserProfile()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_balance_list_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view!!.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        this.view!!.swipeRefreshLayout.setOnRefreshListener { refreshFromServer() }

        // The adapter is created once the view exists, because updateDataSet and the server
        // refresh both depend on it.
        balanceDisplayableAdapter = BalanceRecyclerViewAdapter(this, dataManager)
        this.view!!.balanceRecyclerView.adapter = balanceDisplayableAdapter

        // A server fetch starts here only when the adapter reports exactly one item. The
        // repository's current data is shown right away in either case.
        if (balanceDisplayableAdapter.itemCount == 1) {
            refreshFromServer()
        }
        updateDataSet()
    }

    override fun onBalanceCashOutSelected() {
        this.selectedBalanceType = BalanceType.CASH_OUT
        refreshFromServer()
    }

    override fun onBalanceMoneyPrizeSelected() {
        this.selectedBalanceType = BalanceType.MONEY_PRIZE
        refreshFromServer()
    }

    override fun onBalanceTakeMoneyButtonClick() {
        val cashOutFormFragment = BalanceCashOutFormFragment.newInstance()
        requireActivity().supportFragmentManager.beginTransaction().replace(vip.iqtrivia.android.R.id.routingContainer,
                cashOutFormFragment).addToBackStack(
                cashOutFormFragment.javaClass.simpleName).commit()
    }
}
