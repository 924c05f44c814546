/*
 * RxJava combiner that reduces two boolean checks to one send decision.
 */
package com.melvonix.android.iqtrivia.ui.comment

import io.reactivex.functions.BiFunction

internal object CommentsListFragmentSendMessageDisposableClosure : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(containBannedWord: Boolean,
                       shouldSendToServer: Boolean): Boolean {
        // Example: (false, true) gives true; a banned word always gives false.
        return !containBannedWord && shouldSendToServer
    }
}
