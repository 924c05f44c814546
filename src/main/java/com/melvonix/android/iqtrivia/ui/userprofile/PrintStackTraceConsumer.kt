/*
 * Rx error consumer that prints the throwable's plain stack trace.
 */
package com.melvonix.android.iqtrivia.ui.userprofile

import io.reactivex.functions.Consumer

internal object PrintStackTraceConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
