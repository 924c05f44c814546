/*
 * Fills the referral-code screen: on attach it loads the missions list and draws the two-page
 * pager from the current user, then redraws it once the referral-parent request finishes.
 * onAddReferrer checks the entered code, sends it, and on success redraws the pager with that code
 * as the parent. Every request is registered through addToSubscription, and all results go back to
 * the attached view.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.points.referalcode

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import com.melvonix.android.iqtrivia.ui.base.ErrorView
import javax.inject.Inject

class PointsReferralCodePresenter @Inject constructor(dataManager: IDataManager)
    : BaseMvpPresenter<PointsReferralCodeContracts.View>(dataManager),PointsReferralCodeContracts.Presenter<PointsReferralCodeContracts.View> {

    override fun onAttachView(view: PointsReferralCodeContracts.View) {
        super.onAttachView(view)
        //populate the recycler view
        addToSubscription(vipoinManager.getMissions().subscribe(
                { missionsResponse ->
                    if (missionsResponse.missions.isNotEmpty()) missionsResponse.missions.removeAt(0) //remove the first mission in the list
                    view.showMissions(missionsResponse.missions) },
                { throwable -> handleApiError(throwable, ErrorView.ERROR_TOAST) }
        ))
        // The pager is drawn at once from the values already held, so the page is not empty while
        // the request below runs; a null user name shows as "-".
        view.showPagerContent(userManager.getName()?:"-", userManager.vipoinParentName)

        // Success and failure both redraw the pager from userManager.vipoinParentName, so the page is
        // refreshed whatever the request's outcome.
        addToSubscription(vipoinManager.getVipoinParent().subscribe(
                {
                    //Update UI when call is success
                    view.showPagerContent(userManager.getName()?:"-", userManager.vipoinParentName)
                },
                {
                    //call is failed
                    view.showPagerContent(userManager.getName()?:"-", userManager.vipoinParentName)

                }
        ))
    }

    override fun onExchangePointClick() {
        view.openExchangePointScreen()
    }

    override fun onAddReferrer(referrerId: String) {
        // isBlank also rejects codes made only of whitespace, so no request is sent for them.
        if (referrerId.isBlank()) {
            view.showError(appContext.getString(R.string.text_empty_referrer_code_error_message), ErrorView.ERROR_DIALOG)
            return
        }
        view.showProgress()
        addToSubscription(vipoinManager.addReferrer(referrerId).subscribe(
                {
                    commonResponseErrorAsString ->
                    view.hideProgress()
                    // success is compared with true, so a null flag is handled as a failure and
                    // goes to the error branch.
                    if (commonResponseErrorAsString.success == true){
                        view.showInfoPopup(appContext.getString(R.string.title_information),appContext.getString(R.string.message_added_referrer_success))
                        // The entered referrerId, not a fetched name, becomes the parent text,
                        // which turns page 1 from the button to the parent label.
                        view.showPagerContent(userManager.getName()?:"-", referrerId) //update the parent viewpager adapter to update parent list
                    } else{
                        // On a failed response, message is taken as always present.
                        view.showError(commonResponseErrorAsString.message!!, ErrorView.ERROR_DIALOG)
                    }
                }, { throwable -> handleApiError(throwable, ErrorView.ERROR_DIALOG) }))

    }

}
