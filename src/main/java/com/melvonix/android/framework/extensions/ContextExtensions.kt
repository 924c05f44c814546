package com.melvonix.android.framework.extensions

import android.content.Context
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Util to convert dp value to pixels
 */
fun Context.convertDpToPixels(dp: Int): Int {
    val metrics = resources.displayMetrics
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics)

    return px.roundToInt()
}

/**
 * Util to convert pixel value to dp
 */
fun Context.convertPixelsToDp(pixels: Int): Int {
    val metrics = resources.displayMetrics
    val dp = pixels / metrics.density

    return dp.roundToInt()
}
