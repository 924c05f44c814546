/*
 * Shows a product list inside a bottom sheet and opens a nested bottom sheet with one product's
 * details. The presenter is injected in onAttach, gets the UUID and Type through handleArguments,
 * and is attached once the view exists. Products are fetched only when an outside caller passes
 * STATE_EXPANDED to onStateChanged; the presenter then pushes them back through showProducts. A
 * row tap goes to the presenter by position, which calls openGameProductDetail, and that method
 * loads GameProductFragment into the bottomSheetGameProduct container and expands that sheet.
 */
package com.melvonix.android.iqtrivia.ui.shopping.gameproducts

import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.app.FragmentTransaction
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.CartItem
import com.melvonix.android.iqtrivia.data.models.GameProduct
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.shopping.gameproduct.GameProductFragment
import kotlinx.android.synthetic.main.fragment_game_products.*
import java.util.UUID
import javax.inject.Inject

class BottomSheetProductsFragment : BaseMvpFragment(), BottomSheetProductsContracts.View {

    @Inject
    lateinit var mPresenter: BottomSheetProductsContracts.Presenter<BottomSheetProductsContracts.View>

    private lateinit var mGameProductsAdapter: GameProductsAdapter
    private var mBottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    companion object {
        const val ARG_UUID = "ARG_UUID"
        const val ARG_TYPE = "ARG_TYPE"

        /**
         * Both values are stored as Serializable, and handleArguments casts them back, so every
         * instance needs to be built here or with the same two keys.
         */
        fun newInstance(uuid: UUID, type: Type): BottomSheetProductsFragment {
            val fragment = BottomSheetProductsFragment()
            val argument = Bundle()
            argument.putSerializable(ARG_UUID, uuid)
            argument.putSerializable(ARG_TYPE, type)
            fragment.arguments = argument
            return fragment
        }
    }

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach so that mPresenter is set before the base class
        // starts its lifecycle work; if fragmentComponent is null, nothing is injected and the
        // first use of the lateinit presenter throws.
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): android.view.View? {
        return inflater.inflate(R.layout.fragment_game_products, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached only after the layout is inflated, so its later calls to
        // showProducts or the progress methods can reach views that already exist.
        mPresenter.onAttachView(this)
    }

    private fun setupProductsRecyclerView() {
        // The adapter passes back only a position, and the presenter looks it up in its own list;
        // showProducts hands the adapter that same list, so the indices match.
        mGameProductsAdapter = GameProductsAdapter { position ->
            mPresenter.onProductClick(position)
        }

        rvGameProducts.adapter = mGameProductsAdapter
        val layoutManager = LinearLayoutManager(requireContext())
        rvGameProducts.layoutManager = layoutManager
        // The divider takes its orientation from the layout manager, which is vertical by default,
        // so a line is drawn between each pair of rows.
        val dividerItemDecoration = DividerItemDecoration(requireContext(), layoutManager.orientation)
        rvGameProducts.addItemDecoration(dividerItemDecoration)
    }

    override fun getPresenter(): BasePresenter<*>? {
        return mPresenter
    }

    override fun initViews(view: android.view.View) {
        setupProductsRecyclerView()
    }

    override fun handleArguments(arguments: Bundle) {
        // Either cast throws if its key is missing or holds another type.
        val uuid = arguments[ARG_UUID] as UUID
        val type = arguments[ARG_TYPE] as Type
        mPresenter.initPresenter(uuid, type)
    }

    override fun showProgress() {
        pbGameProducts.visibility = android.view.View.VISIBLE
    }

    override fun hideProgress() {
        pbGameProducts.visibility = android.view.View.GONE
    }

    /**
     * This is not a BottomSheetBehavior callback; a caller must forward the outer sheet's state.
     * Each expansion starts a new load. A collapse also collapses the detail sheet, but only after
     * openGameProductDetail has set mBottomSheetBehavior; before that, the call does nothing.
     */
    fun onStateChanged(newState: Int) {
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            mPresenter.onViewExpanded()
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun showProducts(products: ArrayList<GameProduct>) {
        mGameProductsAdapter.refreshGameProducts(products)
    }

    override fun openGameProductDetail(cartItem: CartItem) {
        // The behavior is looked up again on each call and kept, so onStateChanged can collapse
        // the detail sheet later.
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheetGameProduct)

        val gameProductFragment = GameProductFragment.newInstance(cartItem)

        // A commit after the state is saved would throw IllegalStateException, so the transaction
        // is skipped then, and the sheet below still expands with whatever content it already had.
        if (!childFragmentManager.isStateSaved) {
            childFragmentManager.beginTransaction()
                    .replace(R.id.bottomSheetGameProduct, gameProductFragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit()
        }

        mBottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: android.view.View, newState: Int) {
            }

            override fun onSlide(bottomSheet: android.view.View, slideOffset: Float) {
            }
        })
        // Expanding happens after the callback is set, so any earlier callback on this behavior is
        // replaced first.
        mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The value picks the data source in the presenter: VOD reads from the VOD repository, and any
     * other type reads from the shopping repository.
     */
    enum class Type(val value: String) {
        GAME("GAME"),
        VOD("VOD")
    }
}
