/*
 * RxJava success consumer that forwards the emitted boolean to a Kotlin callback.
 */
package com.melvonix.android.iqtrivia.ui.comment

import io.reactivex.functions.Consumer

internal class CommentsListFragmentSendMessageDisposableClosure2(private val callback: (result: Boolean) -> Unit) :
        Consumer<Boolean> {

    override fun accept(sendToServer: Boolean?) {
        // Throws if the emitted value is null.
        callback(sendToServer!!)
    }
}
