/*
 * Shows one game product and forwards the buy and add-to-cart taps to an injected presenter, which
 * calls back into the view methods here to fill in text and images or to navigate. The CartItem
 * travels in the fragment arguments and reaches the presenter through readArguments. The presenter
 * is attached in onViewCreated and fills the screen at that moment. So the layout must already
 * exist, and initPresenter must have stored the item by then. Navigation goes to
 * FragmentHolderActivity screens, or to WebViewActivity for externally fulfilled products.
 */
package com.melvonix.android.iqtrivia.ui.shopping.gameproduct

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.melvonix.android.framework.ui.web.WebViewActivity
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.CartItem
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderActivity
import com.melvonix.android.iqtrivia.ui.shopping.productdetail.ProductImagesPagerAdapter

import javax.inject.Inject

class GameProductFragment: BaseMvpFragment(), GameProductContracts.View {
    companion object {
        private const val ARG_CART_ITEM = "ARG_CART_ITEM"

        /**
         * Stores the item as a Parcelable argument so it is kept across fragment recreation;
         * readArguments casts it back.
         */
        fun newInstance(cartItem: CartItem): GameProductFragment {
            return GameProductFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_CART_ITEM, cartItem)
                }
            }
        }
    }

    @Inject
    lateinit var mPresenter: GameProductContracts.Presenter<GameProductContracts.View>

    override fun getPresenter(): BasePresenter<*>? {
        return mPresenter
    }

    private var mImagesAdapter: ProductImagesPagerAdapter? = null

    override fun initViews(view: android.view.View) {
        // Both taps are only forwarded; the presenter decides whether to open the web page, the
        // cart or checkout.
        this.view!!.findViewById<Button>(R.id.btnBuy).setOnClickListener {
            mPresenter.onBuyClick()
        }

        this.view!!.findViewById<LinearLayout>(R.id.llAddToCart).setOnClickListener {
            mPresenter.onAddToCartClick()
        }
    }

    override fun handleArguments(arguments: Bundle) {
        // The cast throws if the argument is missing or not a CartItem, so the fragment should be
        // created through newInstance.
        val cartItem = arguments.get(ARG_CART_ITEM) as CartItem
        mPresenter.initPresenter(cartItem)
    }

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach so mPresenter is set before any later lifecycle
        // callback reads it.
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): android.view.View? {
        return inflater.inflate(R.layout.fragment_game_product, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching immediately fills in images and product info, so it must come after
        // onCreateView has inflated the layout.
        mPresenter.onAttachView(this)
    }

    override fun openAddItemToCartScreen(cartItems: ArrayList<CartItem>) {
        FragmentHolderActivity.openAddItemToCart(requireContext(), cartItems)
    }

    override fun openBuyItemScreen() {
        FragmentHolderActivity.openBuyItem(requireContext())
    }

    /**
     * The extras use plain string keys, so they must match the keys WebViewActivity expects.
     */
    override fun openProductWebview(productUrl: String, title: String) {
        Intent(context, WebViewActivity::class.java)
                .apply {
                    putExtra("WebViewActivity.url", productUrl)
                    putExtra("WebViewActivity.title", title)
                }
                .run {
                    startActivity(this)
                }
    }

    override fun showProductImages(images: ArrayList<String>) {
        // A new adapter is built on every call, replacing any earlier image list.
        mImagesAdapter = ProductImagesPagerAdapter(images)
        view!!.findViewById<ViewPager>(R.id.vpProductImages).apply {
            adapter = mImagesAdapter
        }
        view!!.findViewById<TabLayout>(R.id.tabDots).apply {
            // Linking the TabLayout to the pager gives one dot per image page and keeps the
            // selected dot in step with swipes.
            setupWithViewPager(this@GameProductFragment.view!!.findViewById(R.id.vpProductImages))
        }
    }

    override fun showProductInfo(title: String, type: String, priceLabel: String?, discountPrice: String, description: String) {
        view!!.findViewById<TextView>(R.id.tvProductName).text = title

        //setup price label, hide if it's null
        priceLabel?.let {
            view!!.findViewById<TextView>(R.id.tvProductPrice).apply {
                visibility = android.view.View.VISIBLE
                text = priceLabel
                // The strike-through flag is OR-ed onto the existing paint flags, so repeated
                // calls leave it set without clearing other flags.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        } ?: run {
            view!!.findViewById<TextView>(R.id.tvProductPrice).apply {
                visibility = android.view.View.GONE
            }
        }

        //check if type is vod than hide the price label normally only show the discount price
        if (type == "vod") {
            view!!.findViewById<TextView>(R.id.tvProductPrice).apply {
                visibility = android.view.View.GONE
            }
        } else if (priceLabel != null) {
            view!!.findViewById<TextView>(R.id.tvProductPrice).apply {
                visibility = android.view.View.VISIBLE
            }
        }

        view!!.findViewById<TextView>(R.id.tvProductDiscountPrice).apply {
            text = discountPrice
        }

        view!!.findViewById<TextView>(R.id.tvProductDescription).apply {
            text = description
        }
    }

}
