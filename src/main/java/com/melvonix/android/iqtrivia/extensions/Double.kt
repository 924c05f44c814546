package com.melvonix.android.iqtrivia.extensions

import java.text.NumberFormat
import java.util.Locale

val Double.currencyStringInRupiah: String
    get() = NumberFormat.getCurrencyInstance(Locale("in", "ID")).format(this)

val Float.currencyStringInRupiah: String
    get() = NumberFormat.getCurrencyInstance(Locale("in", "ID")).format(this)
