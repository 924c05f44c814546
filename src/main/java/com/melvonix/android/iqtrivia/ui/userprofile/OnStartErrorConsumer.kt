/*
 * Rx error consumer that prints the RxJava2Debug-enhanced stack trace, and prints nothing when
 * none is returned.
 */
package com.melvonix.android.iqtrivia.ui.userprofile

import com.akaita.java.rxjava2debug.RxJava2Debug
import io.reactivex.functions.Consumer

internal object OnStartErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        RxJava2Debug.getEnhancedStackTrace(t)?.printStackTrace()
    }
}
