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

import io.reactivex.functions.Consumer

import javax.inject.Inject

class LinkFacebookPointsPresenter @Inject constructor(dataManager: IDataManager)
    : BaseMvpPresenter<LinkFacebookPointsContracts.View>(dataManager), LinkFacebookPointsContracts.Presenter<LinkFacebookPointsContracts.View> {
    private lateinit var facebookCallbackManager: CallbackManager

    override fun getFacebookCallbackManager(): CallbackManager {
        return facebookCallbackManager
    }

    private fun linkAccount(userId: String) {
        getView().showProgress()
        addToSubscription(dataManager.linkAccount(userId)
                .subscribe(Consumer<CommonResponseErrorAsStringModel> { commonResponseErrorAsStringModel ->
                    getView().hideProgress()
                    if (commonResponseErrorAsStringModel.success == true) {
                        getView().showLinkSuccess()
                        getView().openPointsScreen()
                    } else {
                        commonResponseErrorAsStringModel.message?.let { getView().showError(it, 2) }
                    }
                }, Consumer<Throwable> {
                    getView().hideProgress()
                    handleApiError(it, 2)
                }))
    }

    override fun onAttachView(view: LinkFacebookPointsContracts.View) {
        super.onAttachView(view)
        facebookCallbackManager = CallbackManager.Factory.create()
        addToSubscription(dataManager.getMissions()
                .subscribe(Consumer<MissionsResponse> {
                    it.missions.removeAt(0)
                    view.showMissions(it.missions)
                }, Consumer<Throwable> {
                    handleApiError(it, 1)
                }))
    }

    override fun onConnectToFaceBookClick() {
        if(AccessToken.getCurrentAccessToken() != null && AccessToken.getCurrentAccessToken().userId != null) {
            linkAccount(AccessToken.getCurrentAccessToken().userId)
        } else {
            getView().loginFacebook()
            LoginManager.getInstance().registerCallback(facebookCallbackManager,
                    object : FacebookCallback<LoginResult> {
                        override fun onCancel() {
                            getView().hideProgress()
                        }

                        override fun onError(error: FacebookException) {
                            getView().hideProgress()
                            getView().showError(error.message ?: mAppContext.getString(R.string.message_error_unknown), 2)
                        }

                        override fun onSuccess(loginResult: LoginResult) {
                            loginResult.accessToken?.userId?.let {
                                linkAccount(it)
                            } ?: getView().hideProgress()
                        }
                    })
        }
    }
}
