/*
 * Loads the user's orders, turns the flat list of order items from the shopping repository into
 * one Order per orderId, sorts them newest first and hands them to the view. The same load runs
 * when the view attaches, on refresh and after checkout. Results are observed on the main thread.
 * Both the success and the error consumer hide progress first, then show orders, an empty state or
 * an error message. mOrders keeps the last list sent to showOrders, so click positions refer to
 * that list.
 */
package com.melvonix.android.iqtrivia.ui.shopping.orders

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.Order
import com.melvonix.android.iqtrivia.data.network.RetrofitException
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import javax.inject.Inject

class OrdersPresenter @Inject constructor(dataManager: IDataManager) :
        BaseMvpPresenter<OrdersContracts.View>(dataManager),
        OrdersContracts.Presenter<OrdersContracts.View> {

    /**
     * Replaced wholesale on each successful non-empty load. It is not cleared when a later load is
     * empty or fails.
     */
    private var mOrders: ArrayList<Order> = ArrayList()

    /**
     * Progress is shown before the first load starts. Each consumer in loadOrders hides it again.
     */
    override fun onAttachView(view: OrdersContracts.View) {
        super.onAttachView(view)
        view.showProgress()

        loadOrders()
    }

    /**
     * position is an index into the grouped and sorted list last passed to showOrders.
     */
    override fun onOrderClick(position: Int) {
        view.openOrderScreen(mOrders[position])
    }

    override fun onRefreshFragment() {
        loadOrders()
    }

    override fun onCheckoutComplete() {
        // do refresh
        loadOrders()
    }

    /**
     * The subscription is handed to addToSubscription, so its lifetime is tied to the base
     * presenter. Repeated calls each start a new request.
     */
    private fun loadOrders() {
        addToSubscription(
                shoppingRepository.getOrders().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { response ->
                            view.hideProgress()

                            // success is compared with true, so a null success flag takes the
                            // error branch.
                            if (response.success == true) {
                                if (response.orderItems!!.isNotEmpty()) {
                                    val groupedOrderItem = mutableListOf<Order>()

                                    // Grouping example: items with orderIds A, B, A give two
                                    // orders. A holds two items, B holds one. Status, tracking
                                    // number, shipping type and creation string come from the
                                    // first item seen for each id.
                                    for (orderItem in response.orderItems!!) {
                                        // A linear search per item, so grouping is quadratic in
                                        // the number of items.
                                        val existingOrder = groupedOrderItem.firstOrNull { groupedOrderItem -> groupedOrderItem.orderId == orderItem.orderId }

                                        if (existingOrder == null) {
                                            // orderItems starts as a mutable list so that later
                                            // items with the same id can be appended to it.
                                            groupedOrderItem.add(Order(
                                                    orderId = orderItem.orderId,
                                                    orderItems = arrayListOf(orderItem),
                                                    status = orderItem.status,
                                                    trackingNumber = orderItem.trackingNumber,
                                                    shippingType = orderItem.shippingType,
                                                    createdAtString = orderItem.createdAtString
                                            ))
                                        } else {
                                            groupedOrderItem
                                                    .find { groupedOrderItem -> groupedOrderItem.orderId == orderItem.orderId }
                                                    ?.orderItems
                                                    ?.add(orderItem)
                                        }
                                    }

                                    // Sorted so that the largest createdAt comes first, and copied
                                    // into an ArrayList for the view and for click lookups.
                                    mOrders = ArrayList(groupedOrderItem.sortedByDescending { groupedOrderItem -> groupedOrderItem.createdAt })

                                    view.showOrders(mOrders)
                                } else {
                                    view.showEmptyOrders()
                                }
                            } else {
                                // A failed response shows its own message, or the generic
                                // unknown-error text when the message is null.
                                view.showOrdersError(
                                        errorMessage = if (response.message != null) {
                                            response.message!!
                                        } else {
                                            appContext.getString(R.string.message_error_unknown)
                                        }
                                )
                            }
                        }, Consumer { error ->
                            view.hideProgress()

                            // Only a RetrofitException carries a server error body that can be
                            // read as a common response model.
                            val errorBody = if (error is RetrofitException) {
                                error.errorBodyAsCommonResponseModel
                            } else {
                                null
                            }

                            // When a body was parsed but its message is null, the generic text is
                            // used, not the exception message.
                            if (errorBody != null) {
                                view.showOrdersError(
                                        errorMessage = if (errorBody.message != null) {
                                            errorBody.message!!
                                        } else {
                                            appContext.getString(R.string.message_error_unknown)
                                        }
                                )
                            } else {
                                view.showOrdersError(
                                        errorMessage = if (error.message != null) {
                                            error.message!!
                                        } else {
                                            appContext.getString(R.string.message_error_unknown)
                                        }
                                )
                            }
                        })
        )
    }
}
