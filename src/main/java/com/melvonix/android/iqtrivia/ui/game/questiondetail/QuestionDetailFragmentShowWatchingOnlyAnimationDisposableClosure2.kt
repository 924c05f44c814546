/*
 * RxJava error consumer that only prints the throwable's stack trace, with no recovery.
 */
package com.melvonix.android.iqtrivia.ui.game.questiondetail

import io.reactivex.functions.Consumer

internal object QuestionDetailFragmentShowWatchingOnlyAnimationDisposableClosure2 : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        e.printStackTrace()
    }
}
