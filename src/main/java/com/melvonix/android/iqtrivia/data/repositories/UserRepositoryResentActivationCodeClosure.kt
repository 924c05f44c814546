/*
 * Each subscription asks the current auth user to resend the activation code for the identity;
 * ResendActivationCodeListener turns the callback into true or an error.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.framework.harbour.identity.HarbourIdentity

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class UserRepositoryResentActivationCodeClosure constructor(private val identity: HarbourIdentity) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        AuthUser.current().resendActivationCode(identity, ResendActivationCodeListener(emitter))
    }
}
