/*
 * Error consumer that discards any Throwable without logging, rethrowing or recording it.
 */
package com.melvonix.android.iqtrivia.data.repositories

import io.reactivex.functions.Consumer

internal object GameRepositoryDeactivateGameSessionDisposableClosure1x4 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        //do nothing
    }
}
