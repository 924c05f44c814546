package com.melvonix.android.iqtrivia.ui.base

interface BaseView : ErrorView, LoadingView {

    /**
     * A method to be called whenever a view has been requested for destruction.
     */
    fun destroyView()

    /**
     * A method to be called whenever an information popup dialog is requested
     * @param title The information popup title
     * @param description The information popup description
     */
    fun showInfoPopup(title: String, description: String)
}
