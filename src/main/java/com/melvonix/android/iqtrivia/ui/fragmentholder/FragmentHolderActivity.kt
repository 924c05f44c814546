/*
 * One activity hosts several shopping screens, and an enum name string in the launch intent picks
 * which one. The companion helpers write that name and any cart data into the extras. onCreate
 * injects dependencies, then setupLayout reads the name and passes it first to setupToolbar, which
 * sets the title and toolbar visibility, and then to setupFragment, which builds the matching
 * fragment from the same extras. The presenter is attached only after the layout and fragment are
 * in place.
 */
package com.melvonix.android.iqtrivia.ui.fragmentholder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.melvonix.android.iqtrivia.data.models.CartItem
import com.melvonix.android.iqtrivia.ui.base.BaseMvpActivity
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.shopping.ShoppingFragment
import com.melvonix.android.iqtrivia.ui.shopping.addcartitem.AddCartItemFragment
import com.melvonix.android.iqtrivia.ui.shopping.checkout.CheckoutFragment
import com.melvonix.android.iqtrivia.ui.shopping.productdetail.ProductDetailFragment
import java.util.ArrayList
import javax.inject.Inject
import vip.iqtrivia.android.R

/**
 * Generic activity to display different fragment
 */
class FragmentHolderActivity : BaseMvpActivity(), FragmentHolderContracts.View {

    /**
     * The enum names are stored as strings under EXTRA_FRAGMENT and matched in both when blocks.
     * Renaming a constant changes which launch intents still match a screen.
     */
    enum class Fragment {
        CHECKOUT, ADD_ITEM_BUY, ADD_ITEM_CART, PRODUCT_DETAIL, SHOPPING
    }

    companion object {
        const val EXTRA_FRAGMENT = "EXTRA_FRAGMENT"
        const val EXTRA_CART_ITEM = "EXTRA_CART_ITEM"
        const val EXTRA_CART_ITEMS = "EXTRA_CART_ITEMS"
        const val EXTRA_FROM_LIVE_GAME = "EXTRA_FROM_LIVE_GAME"

        /**
         * The list is stored under EXTRA_CART_ITEMS. The ADD_ITEM_CART branch asserts it is
         * non-null, so callers must always pass it.
         */
        fun openAddItemToCart(context: Context, cartItems: ArrayList<CartItem>) {
            val intent = Intent(context, FragmentHolderActivity::class.java)
            intent.putExtra(EXTRA_FRAGMENT, Fragment.ADD_ITEM_CART.name)
            intent.putExtra(EXTRA_CART_ITEMS, cartItems)
            context.startActivity(intent)
        }

        /**
         * No cart data is passed, and the BUY fragment is created with a null list.
         */
        fun openBuyItem(context: Context) {
            val intent = Intent(context, FragmentHolderActivity::class.java)
            intent.putExtra(EXTRA_FRAGMENT, Fragment.ADD_ITEM_BUY.name)
            context.startActivity(intent)
        }

        fun openProductDetail(context: Context, cartItem: CartItem) {
            val intent = Intent(context, FragmentHolderActivity::class.java)
            intent.putExtra(EXTRA_FRAGMENT, Fragment.PRODUCT_DETAIL.name)
            intent.putExtra(EXTRA_CART_ITEM, cartItem)
            context.startActivity(intent)
        }

        fun openShopping(context: Context) {
            val intent = Intent(context, FragmentHolderActivity::class.java)
            intent.putExtra(EXTRA_FRAGMENT, Fragment.SHOPPING.name)
            context.startActivity(intent)
        }

        /**
         * The intent is started from the fragment, so the result for request code 500 comes back
         * to that fragment. The activity parameter is used only as the context. Both extras are
         * required, because the CHECKOUT branch asserts them with !!.
         */
        fun startCheckout(activity: Activity, fragment: BaseMvpFragment, cartItems: ArrayList<CartItem>, fromLiveGame: Boolean) {
            val intent = Intent(activity, FragmentHolderActivity::class.java)
            intent.putExtra(EXTRA_FRAGMENT, Fragment.CHECKOUT.name)
            intent.putExtra(EXTRA_CART_ITEMS, cartItems)
            intent.putExtra(EXTRA_FROM_LIVE_GAME, fromLiveGame)
            fragment.startActivityForResult(intent, 500)
        }
    }

    @Inject
    lateinit var mPresenter: FragmentHolderContracts.Presenter<FragmentHolderContracts.View>


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so mPresenter is already set whenever getPresenter
        // is asked for it.
        activityComponent?.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_holder)

        // start showing the correct fragment
        setupLayout()

        // The view is attached last, after the toolbar and the fragment transaction are set up.
        mPresenter.onAttachView(this)
    }

    /**
     * Hands the injected presenter to BaseMvpActivity.
     */
    override fun getPresenter(): BasePresenter<*> {
        return mPresenter
    }

    /**
     * Left empty because setupLayout and setupFragment read the intent extras directly.
     */
    override fun handleExtras(extras: Bundle) {
    }

    /**
     * Every launch must carry EXTRA_FRAGMENT. If the extras bundle or that key is missing, the
     * non-null String cast throws.
     */
    private fun setupLayout() {
        // setup toolbar
        val fragment = intent.extras[EXTRA_FRAGMENT] as String
        // The toolbar is set up before the fragment so the title is in place when the fragment is
        // attached.
        setupToolbar(fragment)

        // attach right fragment unless one was already restored into the container
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            setupFragment(fragment)
        }
    }

    private fun setupToolbar(fragment: String) {
        // setup toolbar as support action bar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // The built-in title is hidden. The text is shown through the custom tvToolbarTitle view
        // instead.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // setup custom toolbar
        findViewById<ImageView>(R.id.ivBackButton).setOnClickListener { onBackPressed() }

        // setup toolbar title
        when(fragment) {
            Fragment.CHECKOUT.name -> {
                title = getString(R.string.title_confirm)
            }
            Fragment.ADD_ITEM_BUY.name,
            Fragment.ADD_ITEM_CART.name -> {
                title = getString(R.string.title_shopping_cart)
            }
            Fragment.PRODUCT_DETAIL.name -> {
                title = getString(R.string.title_product_detail)
            }
            // The shopping screen hides the toolbar completely. If the container sits in a
            // CoordinatorLayout, its margins are set to zero so the fragment fills the space.
            Fragment.SHOPPING.name -> {
                toolbar.visibility = View.GONE
                supportActionBar?.hide()

                // set margin for CoordinatorLayout
                if (findViewById<FrameLayout>(R.id.fragment_container).layoutParams is CoordinatorLayout.LayoutParams) {
                    (findViewById<FrameLayout>(R.id.fragment_container).layoutParams as CoordinatorLayout.LayoutParams).setMargins(0, 0, 0, 0)
                    // Changing the margin fields in place does not trigger a new layout, so
                    // requestLayout is needed to apply them.
                    findViewById<FrameLayout>(R.id.fragment_container).requestLayout()
                }
            }
        }
        // SHOPPING and unknown names assign no title here, so this copies whatever title the
        // activity already had.
        findViewById<TextView>(R.id.tvToolbarTitle).text = title
    }

    private fun setupFragment(fragment: String) {
        // The safe casts turn missing keys into null. Each branch then asserts only what it needs:
        // CHECKOUT needs the list and the flag, ADD_ITEM_CART needs the list, and PRODUCT_DETAIL
        // needs the single item.
        val cartItems = intent.extras[EXTRA_CART_ITEMS] as? ArrayList<CartItem>
        val cartItem = intent.extras[EXTRA_CART_ITEM] as? CartItem
        // Casting to Boolean? yields null when EXTRA_FROM_LIVE_GAME is absent, which the CHECKOUT
        // assertion then rejects.
        val isFromLiveGame = intent.extras[EXTRA_FROM_LIVE_GAME] as Boolean?

        when(fragment) {
            Fragment.CHECKOUT.name -> {
                val checkoutFragment = CheckoutFragment.newInstance(cartItems!!, isFromLiveGame!!)
                val fragmentManager = this.supportFragmentManager.beginTransaction()
                fragmentManager.add(R.id.fragment_container, checkoutFragment)
                fragmentManager.commit()
            }
            Fragment.ADD_ITEM_BUY.name -> {
                // The BUY action starts with no cart list.
                val addFragment = AddCartItemFragment.newInstance(AddCartItemFragment.Action.BUY, null)
                val fragmentManager = this.supportFragmentManager.beginTransaction()
                fragmentManager.add(R.id.fragment_container, addFragment)
                fragmentManager.commit()
            }
            Fragment.ADD_ITEM_CART.name -> {
                val addFragment = AddCartItemFragment.newInstance(AddCartItemFragment.Action.ADD_TO_CART, cartItems!!)
                val fragmentManager = this.supportFragmentManager.beginTransaction()
                fragmentManager.add(R.id.fragment_container, addFragment)
                fragmentManager.commit()
            }
            Fragment.PRODUCT_DETAIL.name -> {
                val productDetailFragment = ProductDetailFragment.newInstance(cartItem!!)
                val fragmentManager = this.supportFragmentManager.beginTransaction()
                fragmentManager.add(R.id.fragment_container, productDetailFragment)
                fragmentManager.commit()
            }
            Fragment.SHOPPING.name -> {
                // ShoppingFragment is built directly, with no arguments from the intent.
                val shoppingFragment = ShoppingFragment()
                val fragmentManager = this.supportFragmentManager.beginTransaction()
                fragmentManager.add(R.id.fragment_container, shoppingFragment)
                fragmentManager.commit()
            }
            else -> {
                // For an unrecognised name no fragment is added, so the container stays empty
                // while the toolbar is already set up.
                return
            }
        }
    }
}
