/*
 * Resizes an answer option's bar to a fraction of its FrameLayout parent's measured width and
 * recolors it. In animated mode it also slides the bar in from the left, or out to the left, over
 * 800 ms. It reads measuredWidth, so it must run after the parent has been measured; before that
 * the width is zero.
 */
package com.melvonix.android.iqtrivia.ui.game.questiondetail

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.FrameLayout

internal class QuestionDetailFragmentUpdateOptionBackgroundClosure(private val animate: Boolean,
                                        private val view: View,
                                        private val widthFraction: Float,
                                        private val context: Context,
                                        private val colorRes: Int,
                                        private val slideOut: Boolean) : Runnable
{
    override fun run() {
        if (animate) {
            // Kept invisible while size and color change, and made visible only once its starting
            // offset is set.
            view.visibility = View.INVISIBLE
            // The cast throws if the parent is not a FrameLayout.
            val parent = view.parent as FrameLayout
            // Example: a fraction of 0.4 with a 500 px parent gives a 200 px wide bar.
            val newOptionWidth = (widthFraction * parent.measuredWidth).toInt()
            val params = FrameLayout.LayoutParams(newOptionWidth, FrameLayout.LayoutParams.MATCH_PARENT)
            view.layoutParams = params
            view.setBackgroundColor(ContextCompat.getColor(context, colorRes))
            if (slideOut) {
                view.visibility = View.VISIBLE
                // Slide-out moves the bar left by its own full width, so it ends just outside its
                // starting position.
                view.animate()
                        .setDuration(800)
                        .translationX(-view.layoutParams.width.toFloat())
            } else {
                // Slide-in first parks the bar one full width to the left, then animates
                // translationX back to zero.
                view.translationX = -view.layoutParams.width.toFloat()
                view.visibility = View.VISIBLE
                view.animate()
                        .setDuration(800)
                        .translationX(0f)
            }
        } else {
            // Without animation the size and color apply at once, and visibility and translation
            // are left unchanged.
            val parent = view.parent as FrameLayout
            val newOptionWidth = (widthFraction * parent.measuredWidth).toInt()
            val params = FrameLayout.LayoutParams(newOptionWidth, FrameLayout.LayoutParams.MATCH_PARENT)
            view.layoutParams = params
            view.setBackgroundColor(ContextCompat.getColor(context, colorRes))
        }
    }
}
