/*
 * Shows the details of one product. The CartItem travels as a parcelable fragment argument and is
 * passed to the presenter in handleArguments. The presenter is attached in onViewCreated and then
 * calls back into showProductImages and showProductInfo. The presenter reads the item inside
 * onAttachView, so initPresenter must run before that for anything to be shown. Injection happens
 * in onAttach before super, so mPresenter is set before the base fragment uses getPresenter.
 */
package com.melvonix.android.iqtrivia.ui.shopping.productdetail

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.CartItem
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter

import javax.inject.Inject

class ProductDetailFragment : BaseMvpFragment(), ProductDetailContracts.View {

    @Inject
    lateinit var mPresenter: ProductDetailContracts.Presenter<ProductDetailContracts.View>

    private lateinit var mImagesAdapter: ProductImagesPagerAdapter

    override fun getPresenter(): BasePresenter<*> {
        return mPresenter
    }

    /**
     * Left empty: all views are looked up by id in the show methods.
     */
    override fun initViews(view: android.view.View) {

    }

    override fun handleArguments(arguments: Bundle) {
        // The cast fails if the argument is missing, so the fragment should be created through
        // newInstance.
        val cartItem = arguments.get(ARG_CART_ITEM) as CartItem

        mPresenter.initPresenter(cartItem)
    }

    override fun onAttach(context: Context?) {
        fragmentComponent?.inject(this)

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_product_detail, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mPresenter.onAttachView(this)
    }

    /**
     * Creates a new adapter on every call. The dot tabs are bound to the same pager so there is
     * one dot per image.
     */
    override fun showProductImages(images: ArrayList<String>) {
        mImagesAdapter = ProductImagesPagerAdapter(images)

        requireView().findViewById<ViewPager>(R.id.vpProductImages).adapter = mImagesAdapter
        requireView().findViewById<TabLayout>(R.id.tabDots).setupWithViewPager(requireView().findViewById(R.id.vpProductImages))
    }

    override fun showProductInfo(title: String, type: String,
                                 priceLabel: String?, discountPrice: String,
                                 description: String) {
        requireView().findViewById<TextView>(R.id.tvProductName).text = title

        // When present, the original price is shown struck through. OR-ing the flag keeps any
        // existing paint flags and is harmless if it is applied twice.
        if (priceLabel != null) {
            requireView().findViewById<TextView>(R.id.tvProductPrice).visibility = android.view.View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvProductPrice).text = priceLabel
            requireView().findViewById<TextView>(R.id.tvProductPrice).paintFlags =
                    requireView().findViewById<TextView>(R.id.tvProductPrice).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            requireView().findViewById<TextView>(R.id.tvProductPrice).visibility = android.view.View.GONE
        }

        // This check runs after the one above, so type "vod" hides the original price even when a
        // label exists. For example, label present and type "vod" gives a struck-through text that
        // is then hidden.
        if (type == "vod") {
            requireView().findViewById<TextView>(R.id.tvProductPrice).visibility = android.view.View.GONE
        } else if (priceLabel != null) {
            requireView().findViewById<TextView>(R.id.tvProductPrice).visibility = android.view.View.VISIBLE
        }

        requireView().findViewById<TextView>(R.id.tvProductDiscountPrice).text = discountPrice
        requireView().findViewById<TextView>(R.id.tvProductDescription).text = description
    }

    companion object {
        private const val ARG_CART_ITEM = "ARG_CART_ITEM"

        /**
         * Builds the fragment with the CartItem in its arguments, which handleArguments reads back
         * under the same key.
         */
        fun newInstance(cartItem: CartItem): ProductDetailFragment {
            val fragment = ProductDetailFragment()

            val args = Bundle()
            args.putParcelable(ARG_CART_ITEM, cartItem)

            fragment.arguments = args
            return fragment
        }
    }
}
