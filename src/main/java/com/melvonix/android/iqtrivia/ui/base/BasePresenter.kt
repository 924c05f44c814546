package com.melvonix.android.iqtrivia.ui.base

import io.reactivex.disposables.Disposable

interface BasePresenter<in V : BaseView> {

    /**
     * Add a disposable to the list of disposables
     * @param disposable The disposable to add
     */
    fun addToSubscription(disposable: Disposable)

    /**
     * A method for checking if the view is paused
     * @return true if the view is paused, else false
     */
    fun isViewPaused(): Boolean

    /**
     * Attach the view to this presenter
     * @param view The view for attachment
     */
    fun onAttachView(view: V)

    /**
     * A method to be called on view destruction
     */
    fun onDestroyView()

    /**
     * A method to be called on view resume
     */
    fun onResume()

    /**
     * Set the view to a paused or unpaused state
     * @param paused True for a paused state, else false
     */
    fun setViewPaused(paused: Boolean)
}
