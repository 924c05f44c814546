/*
 * Shows the app's alert dialogs and keeps the one shown last, so closeDialog can dismiss it.
 */
package com.melvonix.android.iqtrivia.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import javax.inject.Inject

class DialogHelper @Inject constructor() {

    /**
     * Keeps only the latest dialog. Showing a new one replaces the reference without dismissing
     * the previous dialog, so closeDialog can reach only the last one shown.
     */
    private var dialog: AlertDialog? = null

    fun showAlert(context: Context,
                  title: String? = null,
                  message: String,
                  positiveButtonText: String,
                  negativeButtonText: String? = null,
                  cancelable: Boolean = true,
                  positiveButtonListener: ((DialogInterface) -> Unit)? = null,
                  negativeButtonListener: ((DialogInterface) -> Unit)? = null) {
        // The context must be able to show windows, such as an activity. A dialog with no button
        // listener still closes when a button is tapped, as AlertDialog does by default.
        val builder = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveButtonText) { dialog, _ -> positiveButtonListener?.invoke(dialog) }
        // The negative button appears only when its text is given; a negativeButtonListener
        // without text is never used.
        if (negativeButtonText != null)
            builder.setNegativeButton(negativeButtonText) { dialog, _ -> negativeButtonListener?.invoke(dialog) }
        dialog = builder.show()
    }

    fun closeDialog() {
        // Does nothing before any dialog is shown, and calling it twice is harmless.
        dialog?.dismiss()
        dialog = null
    }
}
