/*
 * Binds GameProduct rows for a RecyclerView: it loads an image, a title and prices, and reports
 * taps by position through the constructor callback. refreshGameProducts swaps in the whole list
 * and redraws every row. VOD items show one price, and other items show a struck-through original
 * price next to the price charged.
 */
package com.melvonix.android.iqtrivia.ui.shopping.gameproducts

import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.GameProduct
import com.melvonix.android.iqtrivia.data.models.OrderStatus
import com.melvonix.android.iqtrivia.data.network.BaseUrlService
import com.melvonix.android.iqtrivia.extensions.getCurrencyStringInRupiah
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.item_game_product.view.*
import java.util.ArrayList

class GameProductsAdapter(private val onProductClick: (Int) -> Unit) : RecyclerView.Adapter<GameProductsAdapter.GameProductViewHolder>() {

    private var mGameProducts = ArrayList<GameProduct>()

    inner class GameProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(gameProduct: GameProduct) {
            itemView.setOnClickListener {
                // adapterPosition is checked at click time, not bind time, so a row that was
                // removed or is being rebound reports nothing rather than a stale index.
                if (adapterPosition != RecyclerView.NO_POSITION) onProductClick(adapterPosition)
            }

            // The URL is built from the base, the product UUID and the first image name only.
            if (!gameProduct.product.images.isNullOrEmpty()) {
                val file = "${BaseUrlService.BASE_PRODUCT_IMAGE_URL}" +
                        "/${gameProduct.productUuid}" +
                        "/${gameProduct.product.images!![0]}"
                Picasso.get()
                        .load(file)
                        .into(itemView.ivProductImage)
            } else {
                // Holders are recycled, so any pending load is cancelled and the image is cleared;
                // otherwise a row without images could show another product's picture.
                Picasso.get().cancelRequest(itemView.ivProductImage)
                itemView.ivProductImage.setImageDrawable(null)
            }

            itemView.tvProductTitle.text = gameProduct.product.title

            // The type check matches the exact lowercase string "vod".
            if (gameProduct.type == "vod") {
                itemView.tvProductPrice.text = gameProduct.product.price.getCurrencyStringInRupiah()
                itemView.tvProductDiscountPrice.text = gameProduct.product.price.getCurrencyStringInRupiah()
                itemView.tvProductPrice.visibility = View.GONE
            } else {
                // The original price is the price charged plus the discount; for example,
                // gamePrice 90000 and gameDiscount 10000 give a struck-through 100000 above 90000.
                itemView.tvProductPrice.text = (gameProduct.gamePrice + gameProduct.gameDiscount).getCurrencyStringInRupiah()
                itemView.tvProductDiscountPrice.text = gameProduct.gamePrice.getCurrencyStringInRupiah()
                itemView.tvProductPrice.visibility = View.VISIBLE
                // The strike flag is added to the existing flags and is never cleared, which is
                // harmless because the VOD branch hides this view.
                itemView.tvProductPrice.paintFlags = itemView.tvProductPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        private fun getStatusLabelColor(status: String?): Int {
            return if (status == OrderStatus.CONFIRMED.status)
                ContextCompat.getColor(itemView.context, R.color.colorPrimary)
            else
                ContextCompat.getColor(itemView.context, R.color.colorGreen)
        }
    }

    override fun getItemCount(): Int {
        return mGameProducts.size
    }

    override fun onBindViewHolder(holder: GameProductViewHolder, position: Int) {
        holder.bind(mGameProducts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameProductViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_game_product, parent, false)
        return GameProductViewHolder(view)
    }

    fun refreshGameProducts(gameProducts: ArrayList<GameProduct>) {
        // The caller's list is kept by reference, not copied, so changes made to it elsewhere show
        // up at the next bind.
        this.mGameProducts = gameProducts
        notifyDataSetChanged()
    }
}
