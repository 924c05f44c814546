/*
 * Click listener that dismisses the PopupWindow it was built with, whichever view was clicked.
 */
package com.melvonix.android.iqtrivia.ui.userprofile

import android.view.View
import android.widget.PopupWindow

internal class PhotoSourcePopupDismissListener(private val window: PopupWindow) : View.OnClickListener {
    override fun onClick(view: View?) {
        window.dismiss()
    }
}
