/*
 * Drives the add-to-cart or buy-now screen over a list of cart items that is either handed in
 * through initPresenter or, when null, loaded from the shopping repository's carts. initPresenter
 * must run before onAttachView because onAttachView reads the lateinit action. In that mode,
 * quantity taps change the local items and push (position, updatedQuantity) pairs into a subject.
 * That subject is debounced for 500 ms before one update request is sent. The server's item count
 * is then written back and the list and total are redrawn. The confirm button checks that every
 * additional info has an answer, then opens checkout for BUY or sends the first item to the cart
 * otherwise.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addcartitem

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.CartItem
import com.melvonix.android.iqtrivia.data.models.ProductAdditionalInfo
import com.melvonix.android.iqtrivia.data.models.UpdateCartRequest
import com.melvonix.android.iqtrivia.data.network.RetrofitException
import com.melvonix.android.iqtrivia.extensions.getCurrencyStringInRupiah
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import com.melvonix.android.iqtrivia.ui.base.ErrorView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AddCartItemPresenter @Inject constructor(
        dataManager: IDataManager
) : BaseMvpPresenter<AddCartItemContracts.View>(dataManager),
        AddCartItemContracts.Presenter<AddCartItemContracts.View> {

    /**
     * Read by onAttachView, so calling it before initPresenter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAction: AddCartItemFragment.Action
    /**
     * Null until items are passed in or loaded; most handlers use !! on it and throw if it is
     * still null.
     */
    private var mCartItems: ArrayList<CartItem>? = null
    /**
     * A BehaviorSubject replays its latest pair to each new subscriber, so a subscription made on
     * a later attach receives the last change again.
     */
    private var quantityChangedSubject: BehaviorSubject<Pair<Int, Int>> = BehaviorSubject.create()
    /**
     * Set to true only when initPresenter receives a null list, which is the mode where items come
     * from the server cart.
     */
    private var isAlreadyOnCart = false

    private fun addProductToCart() {
        view.showProgress()

        // BUY sends the item's updatedQuantity; any other action sends its full quantity.
        val quantity: Int = if (mAction == AddCartItemFragment.Action.BUY)
            mCartItems!![0].updatedQuantity
        else
            mCartItems!![0].quantity

        // Only the first item in the list is sent; any other items are not part of this request.
        val cartRequest = UpdateCartRequest(mCartItems!![0].productGameUuid, quantity)
       addToSubscription(shoppingRepository.updateCart(cartRequest).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
            view.hideProgress()
            if (response.success)
                view.destroyView()
            else
                view.showError(appContext.getString(R.string.message_error_unknown), ErrorView.ERROR_DIALOG)
        }, { error ->
            view.hideProgress()
            handleApiError(error, ErrorView.ERROR_DIALOG)
        }))
    }

    private fun refreshContent() {
        // Items with quantity 0 are hidden from the list. The total below still sums every item,
        // hidden ones included.
        val filteredCartItems = mCartItems?.filter { cartItem -> cartItem.quantity > 0 }
        if (filteredCartItems != null)
            view.showCartItems(ArrayList(filteredCartItems))
        // Runs after the list is shown, so an empty filtered list shows both an empty list and the
        // empty state.
        if (filteredCartItems.isNullOrEmpty())
            view.showEmptyCartItems()

        // calculate total price
        var totalPrice = 0.0
        // Uses each item's stored totalPrice rather than recomputing from quantity. For example,
        // 10000.0 and 5000.0 give 15000.0, which is then formatted as rupiah.
        mCartItems!!.forEach { cartItem ->
            totalPrice += cartItem.totalPrice
        }
        view.showTotalPrice(totalPrice.getCurrencyStringInRupiah())
    }

    private fun reloadCartItems() {
        view.showProgress()
        addToSubscription(shoppingRepository.getCarts().observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
            view.hideProgress()

            if (response.success) {
                // Replaces the whole local list, so unsent local edits are lost.
                mCartItems = response.carts

                if (mCartItems?.isEmpty() == true)
                    view.showEmptyCartItems()
                else
                    refreshContent()
            } else
                view.showCartItemsError(response.message ?: appContext.getString(R.string.message_error_unknown))
        }, { error ->
            view.hideProgress()
            // Prefers the message in a parsed server error body. Otherwise it uses the throwable's
            // message, and falls back to the generic string.
            val errorMessage =
                    if ((error as? RetrofitException)?.errorBodyAsCommonResponseModel != null)
                        (error as? RetrofitException)?.errorBodyAsCommonResponseModel?.message
                                ?: appContext.getString(R.string.message_error_unknown)
                    else
                        error.message ?: appContext.getString(R.string.message_error_unknown)

            view.showCartItemsError(errorMessage)
        }))
    }

    /**
     * Debounce keeps only the last pair in a quiet window, across all positions. Three taps within
     * 500 ms send one request carrying the final updatedQuantity, and a change to another item
     * inside that window replaces the earlier one.
     */
    private fun updateCart() {
        // updating cart after 500ms since quantity of 1 item is changed
        addToSubscription(quantityChangedSubject.debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .flatMap { change ->
                    shoppingRepository.updateCart(UpdateCartRequest(
                            mCartItems!![change.first].productGameUuid,
                            change.second))
                            .map { response -> Pair(change.first, response) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError { error ->
                                view.hideProgress()
                                handleApiError(error, ErrorView.ERROR_DIALOG)
                            }
                            .onErrorResumeNext(Observable.empty())
                }.observeOn(AndroidSchedulers.mainThread()).subscribe({ result ->
                    view.hideProgress()
                    val response = result.second

                    if (response.success) {
                        // On success the pending count is cleared and quantity takes the server's
                        // numberOfItems; a null count throws here.
                        mCartItems!![result.first].updatedQuantity = 0
                        // set to true quantity
                        mCartItems!![result.first].quantity = response.numberOfItems!!
                        refreshContent()
                    }
                }, { error ->
                    view.hideProgress()
                    handleApiError(error, ErrorView.ERROR_DIALOG)
                }))
    }

    override fun initPresenter(action: AddCartItemFragment.Action, cartItems: ArrayList<CartItem>?) {
        mAction = action
        mCartItems = cartItems

        // A null list switches the presenter into the mode where quantity changes are synced to
        // the server.
        if (cartItems == null)
            isAlreadyOnCart = true
    }

    override fun onAddAdditionalInfoClick(position: Int) {
        val cartItem = mCartItems!![position]
        val productExtraDetails = cartItem.productAdditionalInfos
        // Items without additional infos do nothing on this click.
        if (productExtraDetails != null)
            view.openAddExtraProductDetails(cartItem.productGameUuid, productExtraDetails)
    }

    override fun onAttachView(view: AddCartItemContracts.View) {
        super.onAttachView(view)

        val textId =
                if (mAction == AddCartItemFragment.Action.ADD_TO_CART)
                    R.string.text_add_to_cart
                else
                    R.string.text_buy_now
        view.setButtonText(appContext.getString(textId))
        if (mCartItems != null)
            refreshContent()
        else
            reloadCartItems()

        // Starts the debounced update pipeline; each attach subscribes again.
        updateCart()
    }

    override fun onBuyOrAddToCartClick() {
        if (mCartItems != null) {
            // check whether user has completed extra info
            var isExtraDetailAnswerExists = false
            // The flag turns true when any additional info on any item still has a null answer,
            // which blocks both checkout and adding.
            mCartItems!!.forEach { cartItem ->
                val productExtraDetails = cartItem.productAdditionalInfos
                productExtraDetails?.forEach { productExtraDetail ->
                    if (productExtraDetail.answer == null)
                        isExtraDetailAnswerExists = true
                }
            }
            if (isExtraDetailAnswerExists) {
                val message = appContext.getString(R.string.text_product_extra_details_required_message)
                view.showError(message, ErrorView.ERROR_DIALOG)
            } else if (mAction == AddCartItemFragment.Action.BUY) {
                if (mCartItems!!.isNotEmpty())
                    // The second argument is true when the items were passed in rather than loaded
                    // from the cart.
                    view.openCheckoutScreen(mCartItems!!, !isAlreadyOnCart)
                else {
                    val message = appContext.getString(R.string.text_error_checkout_empty_cart)
                    view.showError(message, ErrorView.ERROR_DIALOG)
                }
            } else
                addProductToCart()
        }
    }

    override fun onCartItemClick(position: Int) {
        view.showCartItemDetails(mCartItems!![position])
    }

    override fun onCheckoutClick() {
        reloadCartItems()
    }

    override fun onConfirmDeleteCartItemConfirm(position: Int) {
        // Both counters drop by one and updatedQuantity is sent. The item is then removed locally
        // before the response arrives, and a failure reloads the cart from the server.
        mCartItems!![position].quantity -= 1
        mCartItems!![position].updatedQuantity -= 1
        addToSubscription(shoppingRepository.updateCart(UpdateCartRequest(
                mCartItems!![position].productGameUuid,
                mCartItems!![position].updatedQuantity
        )).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
            if (!response.success) {
                view.showError(appContext.getString(R.string.message_error_unknown), ErrorView.ERROR_DIALOG)
                reloadCartItems()
            }
        }) { error ->
            handleApiError(error, ErrorView.ERROR_DIALOG)
            reloadCartItems()
        })
        mCartItems!!.removeAt(position)
        refreshContent()
    }

    override fun onDecreaseItemClick(position: Int) {
        val cartItem: CartItem = mCartItems!![position]
        // Quantity 0 only redraws. At quantity 1, cart mode asks to confirm deletion and the other
        // mode shows a popup, so this path never takes an item below 1.
        if (cartItem.quantity > 0) {
            if (cartItem.quantity == 1)
                if (isAlreadyOnCart)
                    view.showDeleteCartItemWarning(position)
                else
                    view.showNotValidQuantityPopup()
            else {
                cartItem.quantity--
                cartItem.updatedQuantity--
                cartItem.productAdditionalInfos?.forEach { it.answer = null }
                if (isAlreadyOnCart)
                    // Only cart mode syncs with the server; otherwise the change stays local.
                    quantityChangedSubject.onNext(Pair(position, mCartItems!![position].updatedQuantity))
            }
        }
        refreshContent()
    }

    override fun onIncreaseItemClick(position: Int) {
        // No upper bound is applied to the quantity here.
        mCartItems!![position].quantity += 1
        mCartItems!![position].updatedQuantity += 1
        mCartItems!![position].productAdditionalInfos?.forEach { it.answer = null }
        if (isAlreadyOnCart)
            quantityChangedSubject.onNext(Pair(position, mCartItems!![position].updatedQuantity))
        refreshContent()
    }

    override fun onProductExtraDetailAdded(
            productUuid: UUID,
            productAdditionalInfos: ArrayList<ProductAdditionalInfo>
    ) {
        // Updates the first item with a matching UUID; if none matches, nothing changes apart from
        // the redraw.
        mCartItems!!.find { cartItem -> cartItem.productGameUuid == productUuid }
                ?.productAdditionalInfos = productAdditionalInfos
        refreshContent()
    }

    override fun onRefreshFragment() {
        reloadCartItems()
    }

}
