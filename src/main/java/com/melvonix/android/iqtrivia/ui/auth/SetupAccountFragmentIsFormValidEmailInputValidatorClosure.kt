/*
 * Treats an email as present when it contains at least one non-whitespace character.
 */
package com.melvonix.android.iqtrivia.ui.auth

internal object SetupAccountFragmentIsFormValidEmailInputValidatorClosure : (String) -> Boolean {

    override fun invoke(emailAddress: String): Boolean {
        return !emailAddress.isBlank()
    }
}
