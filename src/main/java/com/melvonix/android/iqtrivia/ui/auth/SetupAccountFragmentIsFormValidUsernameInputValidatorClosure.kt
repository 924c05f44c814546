/*
 * Treats a username as present when it contains at least one non-whitespace character.
 */
package com.melvonix.android.iqtrivia.ui.auth

internal object SetupAccountFragmentIsFormValidUsernameInputValidatorClosure : (String) -> Boolean {

    override fun invoke(username: String): Boolean {
        return !username.isBlank()
    }
}
