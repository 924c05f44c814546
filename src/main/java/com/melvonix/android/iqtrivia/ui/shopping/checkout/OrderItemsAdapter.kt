/*
 * Lists cart items in a RecyclerView, one row per item with its title, quantity and subtotal
 * label. The list starts empty and is replaced as a whole by refreshOrders, which redraws every
 * row.
 */
package com.melvonix.android.iqtrivia.ui.shopping.checkout

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.CartItem

class OrderItemsAdapter : RecyclerView.Adapter<OrderItemsAdapter.OrderItemHolder> () {

    /**
     * refreshOrders stores the caller's list itself, so later changes to that list show up only
     * after another notify.
     */
    private var mCartItems = ArrayList<CartItem>()

    override fun getItemCount(): Int {
        return mCartItems.size
    }

    override fun onBindViewHolder(holder: OrderItemHolder, position: Int) {
        holder.bind(mCartItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_shopping_list, parent, false)
        return OrderItemHolder(itemView = view)
    }

    class OrderItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(cartItem: CartItem) {
            // Views are looked up on every bind rather than cached in the holder.
            itemView.findViewById<TextView>(R.id.tvProductName).text = cartItem.title
            // A quantity of 3 shows as "3 pcs".
            itemView.findViewById<TextView>(R.id.tvProductQuantity).text = "${cartItem.quantity.toString()} pcs"
            itemView.findViewById<TextView>(R.id.tvProductSubtotal).text = cartItem.totalPriceLabel
        }

    }

    fun refreshOrders(cartItems: ArrayList<CartItem>) {
        mCartItems = cartItems
        notifyDataSetChanged()
    }

}
