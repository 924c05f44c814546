/*
 * Consumer that accepts a Boolean emission and does nothing with it.
 */
package com.melvonix.android.iqtrivia.ui.auth

import io.reactivex.functions.Consumer

internal object ActivateAccountFragmentOnClickDisposable : Consumer<Boolean> {
    override fun accept(it: Boolean) {
    }
}
