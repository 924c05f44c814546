package com.melvonix.android.iqtrivia.ui.shopping

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.TabFragmentView
import com.melvonix.android.iqtrivia.ui.shopping.addcartitem.AddCartItemFragment
import com.melvonix.android.iqtrivia.ui.shopping.orders.OrdersFragment

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_shopping.*

class ShoppingFragment : BaseMvpFragment(), TabFragmentView, ShoppingContracts.View {

    // Adapters
    private lateinit var adapter: ShoppingViewPagerAdapter

    @Inject
    lateinit var mPresenter: ShoppingContracts.Presenter<ShoppingContracts.View>

    private fun setupPager() {
        val fragmentManager = childFragmentManager
        adapter = ShoppingViewPagerAdapter(fragmentManager)
        vpOrders.adapter = adapter
        vpOrders.offscreenPageLimit = 2
        vpOrders.setPagingEnabled(false)
    }

    private fun setupPagerHeader() {
        // Init position of buttons
        btnCartItems.isSelected = true
        btnOrders.isSelected = false
        btnCartItems.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        btnOrders.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

        btnCartItems.setOnClickListener {
            btnCartItems.isSelected = true
            btnOrders.isSelected = false
            btnCartItems.setTextColor(ContextCompat.getColor(it.context, android.R.color.white))
            btnOrders.setTextColor(ContextCompat.getColor(it.context, R.color.colorPrimary))
            vpOrders.setCurrentItem(0)
        }

        btnOrders.setOnClickListener {
            btnOrders.isSelected = true
            btnCartItems.isSelected = false
            btnOrders.setTextColor(ContextCompat.getColor(it.context, android.R.color.white))
            btnCartItems.setTextColor(ContextCompat.getColor(it.context, R.color.colorPrimary))
            vpOrders.setCurrentItem(1)
        }
    }

    private fun setupToolbar() {
        activity?.setSupportActionBar(toolbar)
        activity?.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Instantiate the presenter of this view
     *
     * @return the new presenter instance
     */
    override fun getPresenter(): BasePresenter<*>? {
        return mPresenter
    }

    /**
     * Action when the base URL is changed
     */
    override fun onBaseUrlChanged() {
    }

    /**
     * Initialize the View by passing the View object
     *
     * @param view the View object
     */
    override fun initViews(view: View) {
        setupToolbar()
        setupPager()
        setupPagerHeader()
    }

    /**
     * Get the arguments that passed from other view
     *
     * In this case, our view does not pass any arguments
     *
     * @param arguments the arguments
     */
    override fun handleArguments(arguments: Bundle) {
    }

    /**
     * Action when its parent TabbedFragment is selected
     */
    override fun onFragmentSelected() {
        mPresenter.onRefreshFragment()
        val cartItemFragment = adapter.getFragment(0) as? AddCartItemFragment
        val ordersFragment = adapter.getFragment(1) as? OrdersFragment
        cartItemFragment?.onRefreshFragment()
        ordersFragment?.onRefreshFragment()
    }

    /**
     * This callback is called once the fragment is associated with its context
     *
     * @param context the Context object associated with this fragment
     */
    override fun onAttach(context: Context?) {
        fragmentComponent?.inject(this@ShoppingFragment)
        super.onAttach(context)
    }

    /**
     * Inflate the view of this fragment.
     *
     * @param inflater           the LayoutInflater object
     * @param container          the parent container
     * @param savedInstanceState the saved instance state
     * @return the inflated view
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shopping, container, false)
    }

    /**
     * Called immediately after OnCreateView() has returned and
     * before any saved state has been restored in to the view.
     *
     * @param view               the View object
     * @param savedInstanceState the Bundle data that has the saved instance state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPresenter.onAttachView(this@ShoppingFragment)
    }
}
