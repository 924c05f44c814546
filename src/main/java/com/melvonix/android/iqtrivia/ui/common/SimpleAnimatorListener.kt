/*
 * Animator listener that runs an optional action when an animation ends and ignores start, repeat
 * and cancel events.
 */
package com.melvonix.android.iqtrivia.ui.common

import android.animation.Animator

class SimpleAnimatorListener(private val animationEndedAction: ((animator: Animator?) -> Unit)? = null) :
        Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        // Does nothing when no action was given.
        animationEndedAction?.invoke(animation)
    }

    override fun onAnimationCancel(animation: Animator?) {
    }

    override fun onAnimationStart(animation: Animator?) {
    }
}
