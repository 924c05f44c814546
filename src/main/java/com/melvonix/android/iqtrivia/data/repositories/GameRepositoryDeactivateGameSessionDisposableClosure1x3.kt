/*
 * Success consumer that accepts a Unit signal and takes no action on it.
 */
package com.melvonix.android.iqtrivia.data.repositories

import io.reactivex.functions.Consumer

internal object GameRepositoryDeactivateGameSessionDisposableClosure1x3 : Consumer<Unit> {
    override fun accept(unit: Unit) {
        //do nothing
    }
}
