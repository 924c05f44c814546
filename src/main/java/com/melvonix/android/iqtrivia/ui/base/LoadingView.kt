/*
 * Contract for screens that can show and hide a progress indicator.
 */
package com.melvonix.android.iqtrivia.ui.base

interface LoadingView {
    fun showProgress()
    fun hideProgress()
}
