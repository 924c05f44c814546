/*
 * Acts as the View side of OrdersContracts for the orders list and leaves every decision to an
 * injected presenter. onAttach injects the presenter and onViewCreated attaches this view to it.
 * The presenter then pushes showOrders, showEmptyOrders or showOrdersError, which switch between
 * the list and the message TextView. Row taps, results from launched screens and outside refresh
 * calls are all forwarded to the presenter.
 */
package com.melvonix.android.iqtrivia.ui.shopping.orders

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.Order
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.shopping.orderdetail.OrderDetailActivity
import javax.inject.Inject

class OrdersFragment : BaseMvpFragment(), OrdersContracts.View {

    /**
     * Assigned by the component in onAttach; reading it earlier throws because it is lateinit.
     */
    @Inject
    lateinit var mPresenter: OrdersContracts.Presenter<OrdersContracts.View>

    private lateinit var ordersAdapter: OrdersAdapter

    /**
     * Must run before the presenter calls showOrders, since ordersAdapter is lateinit and is only
     * assigned here. It also needs the fragment's view, because view!! throws without one.
     */
    private fun setupOrdersRecyclerView() {
        ordersAdapter = OrdersAdapter { mPresenter.onOrderClick(it) }
        view!!.findViewById<RecyclerView>(R.id.rvOrders).adapter = ordersAdapter

        val orderListLayoutManager = LinearLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(R.id.rvOrders).layoutManager = orderListLayoutManager
    }

    override fun getPresenter(): BasePresenter<OrdersContracts.View>? = mPresenter

    override fun initViews(view: android.view.View) {
        setupOrdersRecyclerView()
    }

    override fun handleArguments(arguments: Bundle) {
    }

    /**
     * Request code 500 or 504 with RESULT_OK tells the presenter that a checkout finished; any
     * other code or a non-OK result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            500, 504 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mPresenter.onCheckoutComplete()
                }
            }
        }
    }

    override fun onAttach(context: Context?) {
        // Injection comes before super.onAttach so that mPresenter is set before any later
        // lifecycle step can read it.
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_orders, container, false)
    }

    /**
     * Public so the fragment's owner can ask for a reload; it only forwards to the presenter.
     */
    fun onRefreshFragment() {
        mPresenter.onRefreshFragment()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching only once the view exists lets the presenter's callbacks use view!! without
        // failing.
        mPresenter.onAttachView(this)
    }

    override fun openOrderScreen(order: Order) {
        OrderDetailActivity.startActivity(this, requireContext(), order)
    }

    /**
     * The three show methods keep exactly one of rvOrders and tvOrderItemsError visible; the empty
     * and error states differ only in the message text.
     */
    override fun showEmptyOrders() {
        view!!.findViewById<RecyclerView>(R.id.rvOrders).visibility = android.view.View.GONE
        view!!.findViewById<TextView>(R.id.tvOrderItemsError).visibility = android.view.View.VISIBLE
        view!!.findViewById<TextView>(R.id.tvOrderItemsError).text = requireContext().getText(R.string.text_orders_empty)
    }

    override fun showOrders(orders: ArrayList<Order>) {
        view!!.findViewById<TextView>(R.id.tvOrderItemsError).visibility = android.view.View.GONE
        view!!.findViewById<RecyclerView>(R.id.rvOrders).visibility = android.view.View.VISIBLE
        ordersAdapter.refreshOrders(orders)
    }

    override fun showOrdersError(errorMessage: String) {
        view!!.findViewById<RecyclerView>(R.id.rvOrders).visibility = android.view.View.GONE
        view!!.findViewById<TextView>(R.id.tvOrderItemsError).visibility = android.view.View.VISIBLE
        view!!.findViewById<TextView>(R.id.tvOrderItemsError).text = errorMessage
    }

    enum class State(val value: String) {
        CONFIRMED("CONFIRMED"),
        PENDING_PAYMENT("PENDING_PAYMENT"),
    }

    companion object {

        const val ARGUMENT_STATE_KEY = "ARGUMENT_STATE_KEY"

        /**
         * Stores the chosen state's value under ARGUMENT_STATE_KEY in the fragment's arguments
         * Bundle.
         */
        fun newInstance(state: State): OrdersFragment {
            val args = Bundle()
            args.putString(ARGUMENT_STATE_KEY, state.value)
            val fragment = OrdersFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
