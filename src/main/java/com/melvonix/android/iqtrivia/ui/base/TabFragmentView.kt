/*
 * Callbacks a tab fragment receives on selection and base URL change.
 */
package com.melvonix.android.iqtrivia.ui.base

interface TabFragmentView {
    fun onFragmentSelected()
    fun onBaseUrlChanged()
}
