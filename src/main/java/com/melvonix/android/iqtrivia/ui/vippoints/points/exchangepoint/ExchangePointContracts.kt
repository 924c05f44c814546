/*
 * Declares the exchange-point screen's contract: the presenter is told which rate row was tapped
 * by its list position, and the view receives the loaded rates and a success signal after a
 * conversion.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint

import com.melvonix.android.iqtrivia.data.models.ExchangeRate
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView

import java.util.ArrayList

interface ExchangePointContracts {
    interface View: BaseView {
        fun showExchangeRates(rates: ArrayList<ExchangeRate>)
        fun onConvertSuccess()
    }

    interface Presenter<V: View> : BasePresenter<V> {
        fun onConvertPointClick(position: Int)
    }
}
