/*
 * Success consumer that accepts a Unit signal and performs no action.
 */
package com.melvonix.android.iqtrivia.data.repositories

import io.reactivex.functions.Consumer

internal object GameRepositoryStartCommentsSocketClosure2 : Consumer<Unit> {
    override fun accept(unit: Unit) {
        //do nothing
    }
}
