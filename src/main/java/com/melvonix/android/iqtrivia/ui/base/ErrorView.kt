package com.melvonix.android.iqtrivia.ui.base

import android.support.annotation.StringRes

interface ErrorView {

    /**
     * A method which can be called whenever a view needs to display an error message
     * @param message The error message
     * @param messageStyle The style for displaying the error
     */
    fun showError(@StringRes message: Int, messageStyle: Int)

    /**
     * A method which can be called whenever a view needs to display an error message
     * @param message The error message
     * @param messageStyle The style for displaying the error
     */
    fun showError(message: String, messageStyle: Int)

    companion object {
        /**
         * Constant for displaying an error message as a transient Toast inside the view
         */
        const val ERROR_TOAST = 1

        /**
         * Constant for displaying an error message in a modal dialog inside the view
         */
        const val ERROR_DIALOG = 2

        /**
         * Constant for displaying an error message in a Snackbar inside the view
         */
        const val ERROR_SNACKBAR = 3
    }
}
