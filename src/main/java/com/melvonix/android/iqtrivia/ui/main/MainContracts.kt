/*
 * Declares the main screen's MVP pair: the presenter follows start and stop, and the view handles
 * base URL changes and game socket control.
 */
package com.melvonix.android.iqtrivia.ui.main

import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView

interface MainContracts {

    interface View : BaseView {
        fun onBaseUrlChanged()
        fun startGameSocket()
        fun stopGamesChannel()
    }

    interface Presenter<V : View> : BasePresenter<V> {
        fun onStart()
        fun onStop()
    }
}
