/*
 * Estimates the on-screen keyboard height for a window and calls a listener when that height
 * changes. Setting a non-null listener hooks this object into the content view's global layout
 * callbacks. On each layout it measures the display and the visible frame and takes their
 * difference. The window is held weakly, so a window that is gone only turns these calls into
 * no-ops.
 */
package com.melvonix.android.framework.ui

import android.graphics.Point
import android.graphics.Rect
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window

import java.lang.ref.WeakReference

class SoftInputObserver(val windowReference: WeakReference<Window>) : ViewTreeObserver.OnGlobalLayoutListener {
    private var screenSize: Point = Point(0,0)
    /**
     * Starts at zero height, so a layout with no keyboard shown does not call the listener.
     */
    private var estimatedSoftInputHeight: Point = Point(0,0)
    private var sizeChangeListener: ((window: Window?, screen: Point, keyboard: Point) -> Unit)? = null

    private fun getWindowRootView() : ViewGroup?
    {
        return windowReference.get()?.findViewById(Window.ID_ANDROID_CONTENT) as ViewGroup?
    }

    protected fun finalize() {
        this.getWindowRootView()?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        sizeChangeListener = null
    }

    override fun onGlobalLayout() {
        val mDisplay = Point()
        windowReference.get()?.windowManager?.defaultDisplay?.getSize(mDisplay)
        this.screenSize = Point(mDisplay.x, mDisplay.y)

        // The soft input covers the area below the visible display frame
        val mSoftKeyRect = Rect()
        this.getWindowRootView()?.getWindowVisibleDisplayFrame(mSoftKeyRect)
        // On a 1920-pixel-tall display whose visible frame ends at 1200, the keyboard is 720 high.
        val mKeyboardSize = Point(mDisplay.x, mDisplay.y - mSoftKeyRect.bottom)

        // Only height changes are reported, and the new height is saved before the listener runs.
        if (this.estimatedSoftInputHeight.y != mKeyboardSize.y) {
            this.estimatedSoftInputHeight = mKeyboardSize

            this.sizeChangeListener?.let { it(this.windowReference.get(), this.screenSize, mKeyboardSize) }
        }
    }

    /**
     * Null unhooks this observer from layout callbacks.
     */
    fun setOnSoftInputSizeChangeListener(block: ((window: Window?, screen: Point, keyboard: Point) -> Unit)?) {
        this.sizeChangeListener = block
        if (this.sizeChangeListener != null) {
            this.getWindowRootView()?.viewTreeObserver?.addOnGlobalLayoutListener(this)
        } else {
            this.getWindowRootView()?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }
}
