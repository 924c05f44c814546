/*
 * Accepts a username only when the whole string matches the pattern held by
 * HarbourSettingsController; the Regex is rebuilt on every call, so a changed pattern applies to
 * the next check.
 */
package com.melvonix.android.iqtrivia.ui.auth

import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.data.validUsernameRegularExpressionPattern
import kotlin.text.Regex

internal object SetupAccountFragmentIsFormValidUsernameInputValidatorClosure2 : (String) -> Boolean {

    override fun invoke(username: String): Boolean {
        return username.matches(Regex(HarbourSettingsController.validUsernameRegularExpressionPattern))
    }
}
