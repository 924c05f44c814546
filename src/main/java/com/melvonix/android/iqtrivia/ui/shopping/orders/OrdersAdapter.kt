/*
 * Lists orders in a RecyclerView and reports row taps by position through the onOrderClick lambda
 * supplied by the owner. refreshOrders replaces the backing list and rebinds every row. Each bind
 * fills the date, item count, rupiah total and a status label, and picks the label's text colour
 * from the order's status string.
 */
package com.melvonix.android.iqtrivia.ui.shopping.orders

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melvonix.android.framework.extensions.stringWithFormat
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.Order
import com.melvonix.android.iqtrivia.data.models.OrderStatus
import com.melvonix.android.iqtrivia.extensions.getCurrencyStringInRupiah

/**
 * onOrderClick receives an adapter position, not an Order, so the receiver must look the order up
 * in the same list last passed to refreshOrders.
 */
class OrdersAdapter(private val onOrderClick: (position: Int) -> Unit) : RecyclerView.Adapter<OrdersAdapter.OrderViewHolder>() {

    private var orders: ArrayList<Order> = ArrayList()

    override fun getItemCount(): Int = orders.size

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        holder.bind(orders[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder = OrderViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_order, parent, false)
    )

    fun refreshOrders(orders: ArrayList<Order>) {
        this.orders = orders
        notifyDataSetChanged()
    }

    /**
     * Declared inner so the holder can reach the adapter's onOrderClick.
     */
    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(order: Order) {
            // adapterPosition is read at tap time rather than captured at bind time, so a recycled
            // holder never reports the position it had for an earlier order.
            itemView.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onOrderClick.invoke(adapterPosition)
            }

            // A null createdAt leaves the date empty; otherwise it shows day-month-year and
            // 24-hour time joined by " - ".
            itemView.findViewById<TextView>(R.id.tvOrderDate).text = order.createdAt?.stringWithFormat("dd-MM-yyyy - HH:mm")
            itemView.findViewById<TextView>(R.id.tvOrderTotalItems).text = String.format(itemView.context.getString(R.string.text_order_items_count), order.totalItems)
            itemView.findViewById<TextView>(R.id.tvOrderTotalPrice).text = order.totalPrice.getCurrencyStringInRupiah()
            itemView.findViewById<TextView>(R.id.tvOrderStatus).text = order.getStatusLabel(itemView.context)
            itemView.findViewById<TextView>(R.id.tvOrderStatus).setTextColor(getStatusLabelColor(order.status))
        }

        /**
         * Maps the raw status string to a colour. The three pending states get green, shipped and
         * confirmed get colorPrimary, and cancelled gets red; any other string falls to else and
         * is shown green like pending.
         */
        private fun getStatusLabelColor(status: String?): Int {
            return when (status) {
                OrderStatus.PENDING.status,
                OrderStatus.PENDING_PAYMENT.status,
                OrderStatus.PENDING_SHIPMENT.status -> ContextCompat.getColor(itemView.context, R.color.colorGreen)
                OrderStatus.SHIPPED.status,
                OrderStatus.CONFIRMED.status -> ContextCompat.getColor(itemView.context, R.color.colorPrimary)
                OrderStatus.CANCELLED.status -> ContextCompat.getColor(itemView.context, R.color.colorRed)
                else -> ContextCompat.getColor(itemView.context, R.color.colorGreen)
            }
        }
    }
}
