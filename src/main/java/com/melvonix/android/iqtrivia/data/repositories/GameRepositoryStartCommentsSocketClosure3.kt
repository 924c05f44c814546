/*
 * Error consumer that prints the stack trace of each received Throwable and does nothing more.
 */
package com.melvonix.android.iqtrivia.data.repositories

import io.reactivex.functions.Consumer

internal object GameRepositoryStartCommentsSocketClosure3 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
