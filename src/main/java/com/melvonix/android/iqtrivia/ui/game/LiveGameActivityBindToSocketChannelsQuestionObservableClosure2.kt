/*
 * RxJava error handler that only prints the stack trace of each error.
 */
package com.melvonix.android.iqtrivia.ui.game

import io.reactivex.functions.Consumer

internal object LiveGameActivityBindToSocketChannelsQuestionObservableClosure2 : Consumer<Throwable>{
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
