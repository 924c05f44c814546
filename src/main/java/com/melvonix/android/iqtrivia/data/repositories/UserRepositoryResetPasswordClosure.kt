/*
 * Each subscription asks the current auth user to reset the challenge for the given identity type;
 * ResetPasswordListener emits true or the AuthError, then completes.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.framework.authenticate.identity.IdentityType

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class UserRepositoryResetPasswordClosure(private val challenge: String, private val type: IdentityType) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        AuthUser.current().resetChallenge(challenge, type, ResetPasswordListener(emitter))
    }
}
