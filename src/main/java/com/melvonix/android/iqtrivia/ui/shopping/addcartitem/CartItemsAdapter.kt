/*
 * Shows cart entries in a RecyclerView, one row per item with its title, quantity, total price
 * label and plus, minus and extra-details buttons. The adapter holds the current list, and
 * refreshCartItems replaces that list whole before every row is redrawn. Each row forwards its
 * clicks to the CartItemListener as the row's current adapter position, not the item, so the
 * listener must look that position up in the list it last passed in.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addcartitem

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.CartItem

class CartItemsAdapter(private val mListener: CartItemListener) :
  RecyclerView.Adapter<CartItemsAdapter.CartViewHolder>() {

  /**
   * Starts empty, so getItemCount returns 0 until the first refreshCartItems call.
   */
  private var mCartItems: ArrayList<CartItem> = arrayListOf()

  override fun getItemCount(): Int {
    return mCartItems.size
  }

  override fun onBindViewHolder(holder: CartViewHolder, position: Int) {
    holder.bind(mCartItems[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_cart, parent, false)
    return CartViewHolder(view)
  }

  /**
   * Keeps a reference to the caller's list rather than a copy, and notifyDataSetChanged rebinds
   * every visible row with no per-item change animations.
   */
  fun refreshCartItems(cartItems: ArrayList<CartItem>) {
    this.mCartItems = cartItems
    notifyDataSetChanged()
  }

  interface CartItemListener {
    fun onCartItemClick(position: Int)
    fun onCartItemIncreaseClick(position: Int)
    fun onCartItemDecreaseClick(position: Int)
    fun onCartItemAddInfoClickClick(position: Int)
  }

  inner class CartViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Listeners are set again on every bind because holders are recycled across items. Each
     * listener reads adapterPosition at click time and drops the click when it is NO_POSITION.
     */
    fun bind(b: CartItem) {
      itemView.setOnClickListener { v ->
        if (adapterPosition != RecyclerView.NO_POSITION) mListener.onCartItemClick(adapterPosition)
      }
      itemView.findViewById<TextView>(R.id.tvProductName).text = b.title
      itemView.findViewById<TextView>(R.id.tvItemCount).text = "${b.quantity}"
      itemView.findViewById<TextView>(R.id.tvCartItemTotalPrice).text = b.totalPriceLabel
      itemView.findViewById<Button>(R.id.btnPlus).setOnClickListener {
        if (adapterPosition != RecyclerView.NO_POSITION) mListener.onCartItemIncreaseClick(adapterPosition)
      }
      itemView.findViewById<Button>(R.id.btnMinus).setOnClickListener {
        if (adapterPosition != RecyclerView.NO_POSITION) mListener.onCartItemDecreaseClick(adapterPosition)
      }
      itemView.findViewById<Button>(R.id.btnAddEditProductExtraDetails).setOnClickListener {
        if (adapterPosition != RecyclerView.NO_POSITION) mListener.onCartItemAddInfoClickClick(adapterPosition)
      }
      if(b.productAdditionalInfos.isNullOrEmpty()) {
        // Hide "Add Edit Information" button when there is no additional product information
        itemView.findViewById<Button>(R.id.btnAddEditProductExtraDetails).visibility = View.GONE
      } else {
        itemView.findViewById<Button>(R.id.btnAddEditProductExtraDetails).visibility =
          View.VISIBLE
        var btnTitle = itemView.context.getString(R.string.text_add_product_detail)
        // Only the first additional info decides the button label
        val answer = b.productAdditionalInfos!![0].answer
        // The button switches to the edit label only when the first answer is non-null and not
        // blank; an answer of "  " keeps the add label.
        if(answer?.isNotBlank() == true) {
          btnTitle = itemView.context.getString(R.string.text_edit_product_detail)
        }
        itemView.findViewById<Button>(R.id.btnAddEditProductExtraDetails).text = btnTitle
      }
    }
  }
}
