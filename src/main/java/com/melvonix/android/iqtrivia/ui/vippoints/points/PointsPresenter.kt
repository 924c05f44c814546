/*
 * Supplies data to the points screen. On attach it shows the stored vipoin count. After a
 * conversion it reloads the user profile and shows the count again. On a history request it shows
 * progress, fetches the history and sends the result to the list, empty or error view. Both
 * subscriptions are handed to addToSubscription.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.network.RetrofitException
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import javax.inject.Inject

class PointsPresenter @Inject constructor(dataManager: IDataManager) :
    BaseMvpPresenter<PointsContracts.View>(dataManager),
    PointsContracts.Presenter<PointsContracts.View> {

  override fun onAttachView(view: PointsContracts.View) {
    super.onAttachView(view)
    // A missing count shows as "0 pts", and a count of 120 shows as "120 pts".
    val vipoin = userManager.getVipoin() ?: 0
    view.showUserPointsCount("$vipoin pts")
  }

  override fun onConvertPoint() {
    // After the reload, the count is read back from userManager rather than from the emitted
    // value. On failure the stack trace is printed and the shown count stays as it was.
    addToSubscription(userManager.getUserProfile(true)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(

            Consumer { optionalUserProfile ->
              val vipoin = userManager.getVipoin() ?: 0
              view.showUserPointsCount("$vipoin pts")
            },

            Consumer { throwable ->
              throwable.printStackTrace()
            })
    )
  }

  override fun onViewHistoryClick() {
    view.showTransactionsHistoryProgress()
    addToSubscription(vipoinManager.getVipoinHistory()
        .subscribe(

            Consumer { vipoinHistoryResponse ->
              view.hideTransactionsHistoryProgress()
              // If success is false, the server message is shown. If it succeeded with null or
              // empty data, the empty text is shown. Otherwise the list is shown with the user's
              // name, or "-" when no name is stored.
              if (vipoinHistoryResponse.success) {
                if (vipoinHistoryResponse.data == null ||
                    vipoinHistoryResponse.data!!.isEmpty())
                  view.showEmptyTransactionsHistory()
                else
                  view.showTransactionsHistory(vipoinHistoryResponse.data!!,
                      userManager.getName() ?: "-")
              } else {
                view.showErrorTransactionsHistory(vipoinHistoryResponse.message!!)
              }
            },

            Consumer { throwable ->
              view.hideTransactionsHistoryProgress()
              // The message is the error body message for a RetrofitException, otherwise the
              // throwable's own message. It falls back to "Error" when either is missing or the
              // body yields no model.
              var message = "Error"
              if (throwable is RetrofitException) {
                val responseModel = throwable.getErrorBodyAsCommonResponseModel() ?: null
                if (responseModel != null)
                  message = responseModel.message ?: "Error"
              } else {
                message = throwable.message ?: "Error"
              }
              view.showErrorTransactionsHistory(message)
            })
    )
  }
}
