/*
 * Adapts an identity completion callback to a Boolean emitter: true then completion on success, or
 * the error through tryOnError.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.framework.authenticate.AuthError
import com.melvonix.android.framework.authenticate.identity.IdentityDelegate
import io.reactivex.ObservableEmitter

internal class UserRepositoryChangePasswordClosure1x1(private val emitter: ObservableEmitter<Boolean>) : IdentityDelegate.CompletionListener {
    override fun onComplete(e: AuthError?) {
        if (e == null) {
            emitter.onNext(true)
        } else {
            emitter.tryOnError(e)
        }
        // This call has no effect after tryOnError, since the emitter has already terminated.
        emitter.onComplete()
    }
}
