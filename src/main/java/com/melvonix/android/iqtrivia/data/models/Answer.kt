/*
 * Lists the three answer choices, each carrying its letter as text.
 */
package com.melvonix.android.iqtrivia.data.models

enum class Answer(val rawValue: String) {
    A("A"),
    B("B"),
    C("C")
}
