/*
 * Shows the lines of one order in a RecyclerView. refreshOrderItems swaps in the list and triggers
 * a full rebind, and OrderItemHolder.bind fills each item_shopping_list row with the title,
 * quantity and price label.
 */
package com.melvonix.android.iqtrivia.ui.shopping.orderdetail

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.OrderItem

class OrderItemsAdapter : RecyclerView.Adapter<OrderItemsAdapter.OrderItemHolder>() {

    private var orderItems: ArrayList<OrderItem> = ArrayList()

    override fun getItemCount(): Int = orderItems.size

    override fun onBindViewHolder(holder: OrderItemHolder, position: Int) {
        holder.bind(orderItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemHolder = OrderItemHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_shopping_list, parent, false)
    )

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list reach the
     * screen only after another refresh or notify call.
     */
    fun refreshOrderItems(orderItems: ArrayList<OrderItem>) {
        this.orderItems = orderItems
        notifyDataSetChanged()
    }

    class OrderItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(orderItem: OrderItem) {
            itemView.findViewById<TextView>(R.id.tvProductName).text = orderItem.title
            // Quantity gets a fixed suffix, so 3 renders as "3 pcs" in every locale.
            itemView.findViewById<TextView>(R.id.tvProductQuantity).text = "${orderItem.quantity} pcs"
            itemView.findViewById<TextView>(R.id.tvProductSubtotal).text = orderItem.totalPriceLabel
        }
    }
}
