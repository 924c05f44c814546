/*
 * Error consumer that receives any Throwable and silently drops it.
 */
package com.melvonix.android.iqtrivia.data.repositories

import io.reactivex.functions.Consumer

internal object GameRepositoryCreateCommentClosure2 : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        //do nothing
    }
}
