/*
 * Wraps TextWatcher so callers can pass only the lambdas they need. Each of the three helper
 * functions forwards one lambda to the general builder. That builder registers a single watcher
 * and returns it, so the caller can remove it later.
 */
package com.melvonix.android.iqtrivia.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

// region TextView
fun TextView.addTextChangedListener (
    beforeAction: ((s: CharSequence, start: Int, count: Int, after: Int) -> Unit)? = null,
    onAction: ((s: CharSequence, start: Int, before: Int, count: Int) -> Unit)? = null,
    afterAction: ((s: Editable) -> Unit)? = null): TextWatcher {
    // A callback left null is skipped through ?.invoke, so the other phases still run.
    val textChangedListener: TextWatcher = object: TextWatcher {
        override fun afterTextChanged (s: Editable) {
            // Executing after text changed listener.
            afterAction?.invoke(s)
        }

        override fun beforeTextChanged (s: CharSequence, start: Int, count: Int, after: Int) {
            // Executing before text changed listener.
            beforeAction?.invoke(s, start, count, after)
        }

        override fun onTextChanged (s: CharSequence, start: Int, before: Int, count: Int) {
            // Executing on text changed listener.
            onAction?.invoke(s, start, before, count)
        }
    }

    // This calls TextView's own member taking a TextWatcher, not this extension, because member
    // functions win over extensions with the same name.
    addTextChangedListener(textChangedListener)
    return textChangedListener
}

fun TextView.afterTextChanged (action: (s: Editable) -> Unit): TextWatcher =
    addTextChangedListener(afterAction = action)

fun TextView.beforeTextChanged (action: (s: CharSequence, start: Int, count: Int, after: Int) -> Unit): TextWatcher =
    addTextChangedListener(beforeAction = action)

fun TextView.onTextChanged (action: (s: CharSequence, start: Int, before: Int, count: Int) -> Unit): TextWatcher =
    addTextChangedListener(onAction = action)
// endregion
