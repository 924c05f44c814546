/*
 * Error consumer that writes the stack trace of each received Throwable to standard error and
 * nothing else.
 */
package com.melvonix.android.iqtrivia.data.repositories

import io.reactivex.functions.Consumer

internal object GameRepositoryStartQuestionResponseSocketClosure2 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
