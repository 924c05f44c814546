/*
 * Click listener that dismisses the PopupWindow it was built with, whichever view was tapped.
 */
package com.melvonix.android.iqtrivia.ui.auth

import android.view.View
import android.widget.PopupWindow

internal class SetupAccountFragmentShowPhotoSourcePopupClosure(private val window: PopupWindow) : View.OnClickListener {

    override fun onClick(view: View) {
        window.dismiss()
    }
}
