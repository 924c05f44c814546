/*
 * Pairs the Facebook points screen with its presenter. The view shows missions and success, opens
 * the points screen and can start a Facebook login. The presenter owns the callback manager that
 * login results are fed into.
 */
package com.melvonix.android.iqtrivia.ui.vippoints.linkfacebookpoints

import com.melvonix.android.iqtrivia.data.models.Mission
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView
import com.facebook.CallbackManager

interface LinkFacebookPointsContracts {
    interface View : BaseView {
        fun loginFacebook()
        fun openPointsScreen()
        fun showLinkSuccess()
        fun showMissions(missions: ArrayList<Mission>)
    }

    interface Presenter<V : View> : BasePresenter<V> {
        fun getFacebookCallbackManager(): CallbackManager
        fun onConnectToFaceBookClick()
    }
}
