/*
 * Shows a list of exchange rates as an MVP view. On attach it is injected and takes its hosting
 * context as a listener. Once its view exists, it hands itself to the presenter, which loads the
 * rates and receives row taps through onConvertPointClick. A successful conversion notifies the
 * host and shows a congratulation popup. Tapping the content container pops the activity's back
 * stack.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.ExchangeRate
import com.melvonix.android.iqtrivia.di.component.FragmentComponent
import com.melvonix.android.iqtrivia.ui.base.BaseMvpFragment
import com.melvonix.android.iqtrivia.ui.base.BasePresenter

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_exchange_point.*

class ExchangePointFragment: BaseMvpFragment(), ExchangePointContracts.View {

    private var mListener: ExchangePointListener? = null

    @Inject
    lateinit var mPresenter: ExchangePointContracts.Presenter<ExchangePointContracts.View>

    private lateinit var mAdapter: ExchangeRatesAdapter

    interface ExchangePointListener {
        fun onConvertPoint()
    }

    companion object {
        fun newInstance(): ExchangePointFragment {
            val fragment = ExchangePointFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    // Row taps carry only the adapter position, which the presenter uses as an index into the
    // rates it last loaded.
    private fun setupExchangeRatesRecyclerView() {
        mAdapter = ExchangeRatesAdapter { position ->
            mPresenter.onConvertPointClick(position)
        }
        rvExchangeRates.adapter = mAdapter
        val layoutManager = LinearLayoutManager(requireContext())
        rvExchangeRates.layoutManager = layoutManager
    }

    override fun getPresenter(): BasePresenter<*>? {
        return mPresenter
    }

    override fun handleArguments(arguments: Bundle) {}

    override fun initViews(view: View) {
        contentContainer.setOnClickListener {
            activity?.supportFragmentManager?.popBackStack()
        }
        setupExchangeRatesRecyclerView()
    }

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach. If fragmentComponent is null, mPresenter stays
        // uninitialised, and any later access to it throws.
        var component: FragmentComponent? = fragmentComponent
        component?.let {
            it.inject(this)
        }
        super.onAttach(context)
        try {
            // The host context must implement ExchangePointListener or a ClassCastException is
            // thrown. A null context casts to null without error.
            mListener = context as ExchangePointListener?
        } catch (e: ClassCastException) {
            throw ClassCastException(activity!!.toString() + " must implement TextClicked")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_exchange_point, container, false)
    }

    override fun onDetach() {
        // Clearing the listener here keeps onConvertSuccess from calling into a host the fragment
        // has left.
        mListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching the view makes the presenter show progress and start the exchange-rate
        // request.
        mPresenter.onAttachView(this)
    }

    override fun onConvertSuccess() {
        // The host is told about the conversion before the popup appears.
        mListener?.onConvertPoint()
        val message = getString(R.string.text_congratulation)
        val desc = getString(R.string.text_exchange_point_success)
        showInfoPopup(message, desc)
    }

    override fun showExchangeRates(rates: ArrayList<ExchangeRate>) {
        mAdapter.refreshExchangeRates(rates)
    }


}
