/*
 * Click listener that dismisses the popup window it was built with, whatever view was clicked.
 */
package com.melvonix.android.iqtrivia.ui.auth

import android.view.View
import android.widget.PopupWindow

/**
 * Popup dismiss listener for Photo source selection popup
 */
internal class PhotoSourcePopupDismissListener internal constructor(
  private val window: PopupWindow
) : View.OnClickListener {

  override fun onClick(v: View) {
    window.dismiss()
  }
}
