/*
 * Click listener that removes any pending posts of the given runnable from the handler, so delayed
 * work queued there does not run once the view is clicked.
 */
package com.melvonix.android.iqtrivia.ui.auth

import android.os.Handler
import android.view.View

internal class ActivateAccountFragmentPerformLoginListener(private val handler: Handler, private val runnable: Runnable) :
        View.OnClickListener {
    override fun onClick(v: View?) {
        handler.removeCallbacks(runnable)
    }
}
