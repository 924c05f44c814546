/*
 * RxJava error consumer that reports any failure to the callback as false.
 */
package com.melvonix.android.iqtrivia.ui.comment

import io.reactivex.functions.Consumer

internal class CommentsListFragmentSendMessageDisposableClosure3(private val callback: (result: Boolean) -> Unit) :
        Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        // The throwable is discarded.
        callback(false)
    }
}
