/*
 * Shows the pending cart as a list and hands the user's actions to an injected presenter, which
 * decides what to display by calling the View methods back. The presenter is injected in onAttach,
 * and onViewCreated then attaches this fragment to it. The arguments built by newInstance reach
 * the presenter through handleArguments. Row taps arrive through the adapter listener callbacks.
 * Results from the checkout and product-details screens come back through onActivityResult and are
 * passed on to the presenter.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addcartitem

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.CartItem
import com.melvonix.android.iqtrivia.data.models.ProductAdditionalInfo
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderActivity
import com.melvonix.android.iqtrivia.ui.shopping.addproductdetails.AddProductDetailsActivity
import java.util.UUID
import javax.inject.Inject

class AddCartItemFragment: BaseMvpFragment(), AddCartItemContracts.View, CartItemsAdapter.CartItemListener {

    companion object {
        const val ARGUMENT_ACTION: String = "ARGUMENT_ACTION"
        const val ARGUMENT_CART_ITEMS: String = "ARGUMENT_CART_ITEMS"

        /**
         * The action is stored as a Serializable and the list as parcelables. cartItems may be
         * null, in which case handleArguments reads back null and the presenter receives null.
         */
        fun newInstance(action: Action, cartItems: ArrayList<CartItem>?) : AddCartItemFragment {
            val fragment = AddCartItemFragment()
            val args = Bundle()
            args.putSerializable(ARGUMENT_ACTION, action)
            args.putParcelableArrayList(ARGUMENT_CART_ITEMS, cartItems)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The enum constant itself is what goes into the arguments bundle and is later handed to
     * initPresenter.
     */
    enum class Action(val value: String){
        BUY("BUY"),
        ADD_TO_CART("ADD_TO_CART")
    }

    /**
     * Must be set before onViewCreated runs, because that method attaches this fragment to the
     * presenter; see onAttach.
     */
    @Inject
    lateinit var mPresenter: AddCartItemContracts.Presenter<AddCartItemContracts.View>

    private lateinit var mCartItemsAdapter: CartItemsAdapter

    /**
     * Creates one adapter with this fragment as its listener, so row clicks come back to the
     * onCartItem callbacks. The divider follows the LinearLayoutManager orientation, which is
     * vertical by default. This must run before showCartItems, because mCartItemsAdapter is
     * lateinit.
     */
    private fun setupOrdersRecyclerView() {
        mCartItemsAdapter = CartItemsAdapter(this)
        view!!.findViewById<RecyclerView>(R.id.rvPendingCartItems).adapter = mCartItemsAdapter
        val layoutManager = LinearLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(R.id.rvPendingCartItems).layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            layoutManager.orientation
        )
        view!!.findViewById<RecyclerView>(R.id.rvPendingCartItems).addItemDecoration(
                dividerItemDecoration
        )
    }

    override fun getPresenter(): BasePresenter<*>? = mPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_cart_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching only after the view exists lets the presenter safely call View methods that
        // look up child views through view!!.
        mPresenter.onAttachView(this)
    }

    override fun initViews(view: View) {
        this.view!!.findViewById<Button>(R.id.btnBuyOrAddToCart).setOnClickListener {
            mPresenter.onBuyOrAddToCartClick()
        }
        setupOrdersRecyclerView()
    }

    /**
     * The hard cast requires ARGUMENT_ACTION to hold an Action, which newInstance guarantees. The
     * safe cast on the list turns a missing or mismatched value into null.
     */
    override fun handleArguments(arguments: Bundle) {
        val action = arguments.get(ARGUMENT_ACTION) as Action
        val cartItems = arguments.get(ARGUMENT_CART_ITEMS) as? ArrayList<CartItem>
        mPresenter.initPresenter(action, cartItems)
    }

    /**
     * Lets outside code ask the presenter to reload. Nothing here touches the views directly; any
     * update comes back through the View methods.
     */
    fun onRefreshFragment() {
        mPresenter.onRefreshFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 500: returning from checkout, 502: returning from product extra details
        if (requestCode == 500) {
            // Only RESULT_OK from the checkout screen reaches the presenter. Any other result code
            // leaves the cart untouched.
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.onCheckoutClick()
            }
        } else if (requestCode == 502) {
            if (resultCode == Activity.RESULT_OK) {
                // A null Intent is ignored. A non-null Intent must carry both extras, because
                // extras!! and the unchecked casts throw otherwise.
                data?.let {
                    val productUuid = it.extras!!.get("EXTRA_PRODUCT_UUID") as UUID
                    val productAdditionalInfos = it.extras!!.get("EXTRA_PRODUCT_ADDITIONAL_INFO") as ArrayList<ProductAdditionalInfo>
                    mPresenter.onProductExtraDetailAdded(productUuid, productAdditionalInfos)
                }
            }
        }
    }

    /**
     * Injection runs before super.onAttach, so mPresenter is set before any later lifecycle call
     * uses it. If fragmentComponent is null, nothing is injected and the first access to
     * mPresenter throws.
     */
    override fun onAttach(context: Context?) {
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    /**
     * Each adapter callback passes the row position straight through, and the presenter resolves
     * it against its own list.
     */
    override fun onCartItemAddInfoClickClick(position: Int) {
        mPresenter.onAddAdditionalInfoClick(position)
    }

    override fun onCartItemClick(position: Int) {
        mPresenter.onCartItemClick(position)
    }

    override fun onCartItemDecreaseClick(position: Int) {
        mPresenter.onDecreaseItemClick(position)
    }

    override fun onCartItemIncreaseClick(position: Int) {
        mPresenter.onIncreaseItemClick(position)
    }

    override fun openAddExtraProductDetails(productUuid: UUID, productAdditionalInfos: ArrayList<ProductAdditionalInfo>) {
        AddProductDetailsActivity.startActivity(this, productUuid, productAdditionalInfos)
    }

    override fun openCheckoutScreen(cartItems: ArrayList<CartItem>, fromLiveGame: Boolean) {
        FragmentHolderActivity.startCheckout(requireActivity(), this, cartItems, fromLiveGame)
    }

    override fun setButtonText(buttonText: String) {
        view!!.findViewById<Button>(R.id.btnBuyOrAddToCart).text = buttonText
    }

    override fun showCartItemDetails(cartItem: CartItem) {
        FragmentHolderActivity.openProductDetail(requireContext(), cartItem)
    }

    /**
     * The list and the error text share one area. showCartItems hides the text, while
     * showCartItemsError and showEmptyCartItems hide the list and reuse tvCartItemsError.
     */
    override fun showCartItems(cartItems: ArrayList<CartItem>) {
        view!!.findViewById<TextView>(R.id.tvCartItemsError).visibility = View.GONE
        view!!.findViewById<RecyclerView>(R.id.rvPendingCartItems).visibility = View.VISIBLE
        mCartItemsAdapter.refreshCartItems(cartItems)
    }

    override fun showCartItemsError(errorMessage: String) {
        view!!.findViewById<RecyclerView>(R.id.rvPendingCartItems).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.tvCartItemsError).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.tvCartItemsError).text = errorMessage
    }

    /**
     * The position is captured in the positive-button callback. The presenter is therefore told
     * which row to delete only after the user confirms, and nothing else in this dialog reaches
     * the presenter.
     */
    override fun showDeleteCartItemWarning(position: Int) {
        dialogHelper.showAlert(
                requireContext(),
                message = getString(R.string.dialog_delete_cart_item_message),
                positiveButtonText = getString(R.string.dialog_delete_cart_item_positive_button),
                negativeButtonText = getString(R.string.dialog_delete_cart_item_negative_button),
                positiveButtonListener = {
                    mPresenter.onConfirmDeleteCartItemConfirm(position)
                }
        )
    }

    override fun showEmptyCartItems() {
        view!!.findViewById<RecyclerView>(R.id.rvPendingCartItems).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.tvCartItemsError).visibility = View.VISIBLE
        // Uses the same text view as the error message, filled with a fixed empty-cart string
        // instead.
        view!!.findViewById<TextView>(R.id.tvCartItemsError).text = requireContext().getText(R.string.text_cart_items_empty)
    }

    /**
     * Passes title, message and button text positionally with no listener, so closing the popup
     * does not notify the presenter.
     */
    override fun showNotValidQuantityPopup() {
        dialogHelper.showAlert(
            requireContext(),
            getString(R.string.title_information),
            getString(R.string.dialog_message_not_valid_quantity),
            getString(android.R.string.ok)
        )
    }

    /**
     * The total arrives from the presenter already formatted as a String and is shown unchanged.
     */
    override fun showTotalPrice(totalPrice: String) {
        view!!.findViewById<TextView>(R.id.tvTotalPrice).text = totalPrice
    }

}
