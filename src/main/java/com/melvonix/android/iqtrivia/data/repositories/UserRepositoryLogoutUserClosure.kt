/*
 * Completion listener that ignores the outcome: both success and any AuthError are dropped without
 * reaching a caller.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.framework.authenticate.AuthError
import com.melvonix.android.framework.authenticate.identity.IdentityDelegate

internal object UserRepositoryLogoutUserClosure : IdentityDelegate.CompletionListener {
    override fun onComplete(e: AuthError?) {
    }
}
