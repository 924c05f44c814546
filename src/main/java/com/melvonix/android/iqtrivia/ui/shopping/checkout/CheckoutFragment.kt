/*
 * Hosts the checkout screen as a passive view. It reads the cart and the live-game flag from its
 * arguments, hands them to the injected presenter, forwards each button tap to it and renders
 * whatever the presenter pushes back. The presenter is injected in onAttach and the view is
 * attached to it in onViewCreated. Results from the address and payment activities go back to the
 * presenter through onActivityResult.
 */
package com.melvonix.android.iqtrivia.ui.shopping.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.framework.ui.web.WebViewActivity
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.Address
import com.melvonix.android.iqtrivia.data.models.CartItem
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.shopping.addeditaddress.AddEditAddressActivity

import kotlinx.android.synthetic.main.fragment_checkout.*

import javax.inject.Inject

class CheckoutFragment : BaseMvpFragment(), CheckoutContracts.View {

    @Inject
    lateinit var mPresenter: CheckoutContracts.Presenter<CheckoutContracts.View>

    /**
     * The adapter is created with the fragment rather than with its view, so the same instance
     * survives a rebuilt view; showOrderItems refills it.
     */
    val mAdapter = OrderItemsAdapter()

    companion object {
        private const val ARG_CART_ITEMS = "ARG_CART_ITEMS"
        private const val ARG_FROM_LIVE_GAME = "ARG_FROM_LIVE_GAME"

        // Stores the cart as a parcelable list and the flag under the same keys that
        // handleArguments reads, so a fragment built here always carries both.
        fun newInstance(cartItems: ArrayList<CartItem>, fromGame: Boolean): CheckoutFragment {
            val fragment = CheckoutFragment()
            val args = Bundle().apply {
                putParcelableArrayList(ARG_CART_ITEMS, cartItems)
                putBoolean(ARG_FROM_LIVE_GAME, fromGame)
            }
            fragment.arguments = args
            return fragment

        }
    }

    private fun setupOrderItemsRecyclerView() {
        rvShoppingList.isNestedScrollingEnabled = false
        rvShoppingList.adapter = mAdapter

        // LinearLayoutManager defaults to a vertical list, giving one row per cart item.
        val linearLayoutManager = LinearLayoutManager(context)
        rvShoppingList.layoutManager = linearLayoutManager
    }

    override fun getPresenter(): BasePresenter<*>? {
        return mPresenter
    }

    /**
     * Each button only forwards to the presenter, and the presenter decides which View methods run
     * next.
     */
    override fun initViews(view: View) {
        btnAddAddress.setOnClickListener { mPresenter.onAddAddressClick() }
        btnEditAddress.setOnClickListener { mPresenter.onEditAddressClick() }
        btnPayPartiallyInfo.setOnClickListener { mPresenter.onPayPartiallyInfoClick() }
        btnPayNow.setOnClickListener { mPresenter.onConfirmBuyClick() }

        setupOrderItemsRecyclerView()
    }

    override fun enablePayButton(enable: Boolean) {
        btnPayNow.isEnabled = enable
    }

    /**
     * Bundle.get returns null for a missing key, so these casts throw if the fragment was not
     * built through newInstance. The cast to a non-null Boolean fails on null in particular.
     */
    override fun handleArguments(arguments: Bundle) {
        val cartItems: ArrayList<CartItem> = arguments.get(ARG_CART_ITEMS) as ArrayList<CartItem>
        val fromLiveGame: Boolean = arguments.get(ARG_FROM_LIVE_GAME) as Boolean
        mPresenter.initPresenter(cartItems, fromLiveGame)
    }

    override fun hideShippingDetails() {
        llShippingDetailContainer.visibility = View.GONE
    }

    /**
     * Dispatch goes by request code alone, so the presenter is notified whatever result code the
     * returning activity set. Any other request code is passed only to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 501: returned from add/edit address, 503: returned from payment web view
        if (requestCode == 501) {
            mPresenter.onAddressUpdated()
        } else if (requestCode == 503) {
            mPresenter.onReturnFromPayment()
        }
    }

    /**
     * Injection runs before super.onAttach so that mPresenter is set before any later callback
     * reads it. If fragmentComponent is null, nothing is injected and the first read of the
     * lateinit mPresenter throws.
     */
    override fun onAttach(context: Context?) {
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_checkout, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching after super.onViewCreated lets the presenter immediately call methods that
        // touch the layout's widgets, which exist only once the view is inflated.
        mPresenter.onAttachView(this)
    }

    override fun openAddAddressScreen() {
        AddEditAddressActivity.startActivity(this, AddEditAddressActivity.Action.ADD, null)
    }

    override fun openEditAddressScreen(address: Address) {
        AddEditAddressActivity.startActivity(this, AddEditAddressActivity.Action.EDIT, address)
    }

    /**
     * Request code 503 makes onActivityResult route the return from this screen to
     * onReturnFromPayment.
     */
    override fun openPaymentScreen(title: String, invoiceUrl: String) {
        val intent = Intent(requireContext(), WebViewActivity::class.java)
        intent.putExtra("WebViewActivity.title", title)
        intent.putExtra("WebViewActivity.url", invoiceUrl)
        startActivityForResult(intent, 503)
    }

    override fun showAddAddressButton(show: Boolean) {
        btnAddAddress.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * No popup is shown here. The host activity is given RESULT_OK and finished, so its caller
     * learns that checkout completed.
     */
    override fun showCheckoutDonePopup() {
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    override fun showOrderItems(cartItems: ArrayList<CartItem>) {
        mAdapter.refreshOrders(cartItems)
    }

    /**
     * The alert's one button closes the dialog through dialogHelper, and its text comes from
     * string resources.
     */
    override fun showPayWithBalanceInfoPopup() {
        dialogHelper.showAlert(requireContext(), null,
                getString(R.string.dialog_pay_with_balance_message),
                getString(R.string.text_got_it), null, false,
                { dialogHelper.closeDialog() }, null)
    }

    /**
     * Makes the container visible before filling it, which undoes any earlier hideShippingDetails.
     */
    override fun showShippingDetails(address: Address) {
        llShippingDetailContainer.visibility = View.VISIBLE
        tvAddressName.text = address.name
        tvAddressPhoneNumber.text = address.phoneNumber
        tvAddressEmail.text = address.email
        tvAddressAddress.text = address.address
        tvAddressDistrict.text = address.district
        tvAddressPostCode.text = address.postCode
    }

    /**
     * Both strings are displayed as received, so any formatting is up to the presenter.
     */
    override fun showTotalPrice(totalPrice: String, amountToBePaidFromBalance: String) {
        tvTotalPrice.text = totalPrice
        tvAmountToPayFromBalance.text = amountToBePaidFromBalance
    }
}
