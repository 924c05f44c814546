/*
 * Formats Double and Float amounts as currency with the Indonesian locale, so symbol and
 * separators follow that locale.
 */
package com.melvonix.android.iqtrivia.extensions

import java.text.NumberFormat
import java.util.Locale

fun Double.getCurrencyStringInRupiah(): String =
    NumberFormat.getCurrencyInstance(Locale("in", "ID")).format(this)

fun Float.getCurrencyStringInRupiah(): String =
    NumberFormat.getCurrencyInstance(Locale("in", "ID")).format(this)
