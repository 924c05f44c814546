/*
 * Drives the Facebook points screen. On attach it creates the Facebook callback manager and loads
 * missions. On a connect tap it links the account for the current Facebook user id, logging in
 * first when no usable token exists. Link requests go through vipoinManager, show progress while
 * pending, and end either in success navigation or an error dialog. Each request's subscription is
 * handed to addToSubscription.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.CommonResponseErrorAsStringModel
import com.melvonix.android.iqtrivia.data.models.MissionsResponse
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.melvonix.android.iqtrivia.ui.base.ErrorView

import io.reactivex.functions.Consumer

import javax.inject.Inject

class LinkFacebookPointsPresenter @Inject constructor(dataManager: IDataManager)
    : BaseMvpPresenter<LinkFacebookPointsContracts.View>(dataManager), LinkFacebookPointsContracts.Presenter<LinkFacebookPointsContracts.View> {
    /**
     * Set only in onAttachView; reading it through getFacebookCallbackManager before attach throws
     * because the lateinit field is still unset.
     */
    private lateinit var facebookCallbackManager: CallbackManager

    override fun getFacebookCallbackManager(): CallbackManager {
        return facebookCallbackManager
    }

    private fun linkAccount(userId: String) {
        view.showProgress()
        // Both the success and error consumers hide the progress shown above, so the indicator
        // ends whichever way the request finishes.
        addToSubscription(vipoinManager.linkAccount(userId)
                .subscribe(Consumer<CommonResponseErrorAsStringModel> { commonResponseErrorAsStringModel ->
                    view.hideProgress()
                    // success is compared with true, so a null flag counts as failure; a failure
                    // that carries no message shows nothing.
                    if (commonResponseErrorAsStringModel.success == true) {
                        view.showLinkSuccess()
                        view.openPointsScreen()
                    } else {
                        commonResponseErrorAsStringModel.message?.let { view.showError(it, ErrorView.ERROR_DIALOG) }
                    }
                }, Consumer<Throwable> {
                    view.hideProgress()
                    handleApiError(it, ErrorView.ERROR_DIALOG)
                }))
    }

    override fun onAttachView(view: LinkFacebookPointsContracts.View) {
        super.onAttachView(view)
        // Created on each attach; the activity's onActivityResult forwards login results into this
        // instance.
        facebookCallbackManager = CallbackManager.Factory.create()
        addToSubscription(vipoinManager.getMissions()
                .subscribe(Consumer<MissionsResponse> {
                    // The first mission is dropped before display, so three missions from the
                    // server show as two; an empty list is passed through unchanged.
                    if (it.missions.isNotEmpty()) it.missions.removeAt(0)
                    view.showMissions(it.missions)
                }, Consumer<Throwable> {
                    handleApiError(it, ErrorView.ERROR_TOAST)
                }))
    }

    override fun onConnectToFaceBookClick() {
        // Login is skipped only when both a current token and its user id are present.
        if(AccessToken.getCurrentAccessToken() != null && AccessToken.getCurrentAccessToken().userId != null) {
            linkAccount(AccessToken.getCurrentAccessToken().userId)
        } else {
            view.loginFacebook()
            // The callback is registered right after the login request is started; its result
            // arrives later, when the activity forwards onActivityResult into the callback
            // manager.
            LoginManager.getInstance().registerCallback(facebookCallbackManager,
                    object : FacebookCallback<LoginResult> {
                        override fun onCancel() {
                            view.hideProgress()
                        }

                        override fun onError(error: FacebookException) {
                            view.hideProgress()
                            // Falls back to the app's generic unknown-error string when the
                            // exception carries no message.
                            view.showError(error.message ?: appContext.getString(R.string.message_error_unknown), ErrorView.ERROR_DIALOG)
                        }

                        override fun onSuccess(loginResult: LoginResult) {
                            // A login result without a user id only hides progress; otherwise
                            // linkAccount shows progress and sends the link request.
                            loginResult.accessToken?.userId?.let {
                                linkAccount(it)
                            } ?: view.hideProgress()
                        }
                    })
        }
    }
}
