/*
 * Loads exchange rates when the view attaches and converts points for a chosen rate. It keeps the
 * last loaded list in mRates so that a tapped list position can be turned back into a point
 * amount. Both requests show progress, hide it whether they succeed or fail, and send request
 * failures to an error dialog.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.exchangepoint

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.ExchangeRate
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import com.melvonix.android.iqtrivia.ui.base.ErrorView

import java.util.ArrayList

import javax.inject.Inject

class ExchangePointPresenter @Inject constructor(dataManager: IDataManager):
        BaseMvpPresenter<ExchangePointContracts.View>(dataManager),
        ExchangePointContracts.Presenter<ExchangePointContracts.View> {

    private var mRates: ArrayList<ExchangeRate> = arrayListOf()

    override fun onAttachView(view: ExchangePointContracts.View) {
        super.onAttachView(view)
        view.showProgress()
        addToSubscription(vipoinManager.getExchangeRates()
                .subscribe({
                    view.hideProgress()
                    mRates = it.rates
                    view.showExchangeRates(mRates)
                }, {
                    view.hideProgress()
                    handleApiError(it, ErrorView.ERROR_DIALOG)
                }))
    }

    override fun onConvertPointClick(position: Int) {
        // The position indexes mRates, so it has to match the list last shown. Point text that is
        // not a whole number makes toInt throw.
        val point = mRates[position].point.toInt()
        view.showProgress()
        addToSubscription(vipoinManager.exchangePoint(point)
                .subscribe({
                    view.hideProgress()
                    // A null success counts as a failure. In that case the response message is
                    // shown and must be non-null.
                    if (it.success != true)
                        view.showError(it.message!!, ErrorView.ERROR_DIALOG)
                    else
                        view.onConvertSuccess()
                }, {
                    view.hideProgress()
                    handleApiError(it, ErrorView.ERROR_DIALOG)
                }))
    }
}
