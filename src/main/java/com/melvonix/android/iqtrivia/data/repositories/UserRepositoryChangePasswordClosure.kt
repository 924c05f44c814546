/*
 * Each subscription asks the current auth user to change the challenge on the given identity; the
 * listener wraps the emitter so the framework callback settles the stream.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.framework.harbour.identity.HarbourIdentity

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class UserRepositoryChangePasswordClosure(private val identity: HarbourIdentity,
                                                   private val oldChallenge: String,
                                                   private val newChallenge: String) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        // The stream ends only when the framework calls the listener back, not when subscribe
        // returns, so the Observable stays open until then.
        AuthUser.current().changeChallengeForIdentity(identity,
                oldChallenge,
                newChallenge,
                false,
                UserRepositoryChangePasswordClosure1x1(emitter))
    }
}
