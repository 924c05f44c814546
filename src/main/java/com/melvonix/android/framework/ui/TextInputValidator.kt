/*
 * Checks the text of a TextInputLayout's field against rules added with addRule, each a predicate
 * paired with an error message. isValid only counts failures, while showErrorIfNotValid also
 * updates the layout's error display. The layout is held weakly, and if it or its field is gone,
 * the rules see an empty string.
 */
package com.melvonix.android.framework.ui

import android.support.design.widget.TextInputLayout
import android.widget.EditText

import java.lang.ref.WeakReference

class TextInputValidator(textInputLayout: TextInputLayout) {
    private var textInputLayoutReference: WeakReference<TextInputLayout> = WeakReference(textInputLayout)
    private val rules: ArrayList<Pair<(String) -> Boolean, String>> = ArrayList()

    fun addRule(rule: (String) -> Boolean, errorMessage: String): TextInputValidator {
        rules.add(Pair(rule, errorMessage))
        return this
    }

    fun getEditText(): EditText? {
        return textInputLayoutReference.get()?.editText
    }

    fun isValid(): Boolean {
        var errors = 0
        // Every rule runs even after one fails, and with no rules the input counts as valid.
        rules.forEach { (rule) ->
            if (!rule(textInputLayoutReference.get()?.editText?.text?.toString() ?: "")) {
                errors++
            }
        }

        return errors == 0
    }

    /**
     * Stops at the first failing rule and shows its message; each rule that passed before it
     * clears the error. If every rule passes, the error is cleared and disabled, and with no rules
     * nothing changes.
     */
    fun showErrorIfNotValid() {
        rules.forEach { (rule, errorMessage) ->
            if (!rule(textInputLayoutReference.get()?.editText?.text?.toString() ?: "")) {
                textInputLayoutReference.get()?.error = errorMessage
                return
            }
            textInputLayoutReference.get()?.error = null
            textInputLayoutReference.get()?.isErrorEnabled = false
        }
    }
}
