/*
 * Error consumer that prints each Throwable's stack trace and otherwise ignores the error.
 */
package com.melvonix.android.iqtrivia.data.repositories

import io.reactivex.functions.Consumer

internal object GameRepositoryStartQuestionSocketClosure2 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
