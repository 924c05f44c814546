/*
 * Defines the MVP contract for the orders screen: the presenter takes taps, refresh requests and
 * checkout completion, and answers through View by showing orders, an empty state or an error, or
 * by opening one order.
 */
package com.melvonix.android.iqtrivia.ui.shopping.orders

import com.melvonix.android.iqtrivia.data.models.Order
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView

interface OrdersContracts {

    interface View : BaseView {

        fun openOrderScreen(order: Order)

        fun showEmptyOrders()

        fun showOrders(orders: ArrayList<Order>)

        fun showOrdersError(errorMessage: String)
    }

    interface Presenter<V : View> : BasePresenter<V> {

        fun onCheckoutComplete()

        fun onOrderClick(position: Int)

        fun onRefreshFragment()
    }
}
