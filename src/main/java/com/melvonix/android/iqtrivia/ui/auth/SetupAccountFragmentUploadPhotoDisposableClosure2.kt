/*
 * Error consumer that only prints the throwable's stack trace and does not rethrow it.
 */
package com.melvonix.android.iqtrivia.ui.auth

import io.reactivex.functions.Consumer

internal object SetupAccountFragmentUploadPhotoDisposableClosure2 : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
