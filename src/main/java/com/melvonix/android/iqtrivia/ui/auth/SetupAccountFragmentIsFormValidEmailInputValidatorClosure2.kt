/*
 * Returns whether the address passes the framework's isEmail string extension, with no trimming
 * first.
 */
package com.melvonix.android.iqtrivia.ui.auth

import com.melvonix.android.framework.extensions.isEmail

internal object SetupAccountFragmentIsFormValidEmailInputValidatorClosure2 : (String) -> Boolean {

    override fun invoke(emailAddress: String): Boolean {
        return emailAddress.isEmail()
    }
}
