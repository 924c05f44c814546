/*
 * Base activity that gives subclasses AlertDialog helpers, a running flag kept in step with the
 * lifecycle, a way to hide the soft keyboard, and Up-arrow handling that finishes the activity.
 * The overloads that take string resource ids resolve them with getString and then hand off to the
 * overloads that take plain strings, which build and show the dialog. The running flag becomes
 * true in onResume and false in onStop. softInputObserver is only created in onCreate, so
 * subclasses must call super.onCreate before they touch it.
 */
package com.melvonix.android.framework

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import com.melvonix.android.framework.ui.SoftInputObserver
import java.lang.ref.WeakReference

open class BaseActivity: AppCompatActivity() {
    /**
     * This is lateinit, so reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var softInputObserver: SoftInputObserver
    /**
     * Starts as true and is changed only by the lifecycle overrides and setRunning, so it is still
     * true between onPause and onStop.
     */
    private var running: Boolean = true

    /**
     * All three ids are resolved to strings, and the String overload then shows the dialog with
     * the dismiss label as its negative button.
     */
    protected fun showSimpleDialog(@StringRes titleResource: Int,
                                   @StringRes messageResource: Int,
                                   @StringRes dismissButtonTitleResource: Int,
                                   listener: DialogInterface.OnClickListener? = null){
        val title = getString(titleResource)
        val message = getString(messageResource)
        val dismissButtonTitle = getString(dismissButtonTitleResource)

        showSimpleDialog(title, message, dismissButtonTitle, listener)
    }

    protected fun showDialogWithActions(@StringRes titleResource: Int,
                                        @StringRes messageResource: Int,
                                        @StringRes positiveButtonResource: Int,
                                        @StringRes negativeButtonResource: Int? = null,
                                        positiveButtonListener: DialogInterface.OnClickListener,
                                        listener: DialogInterface.OnClickListener? = null,
                                        cancelable: Boolean = false){
        val title = getString(titleResource)
        val message = getString(messageResource)

        showDialogWithActions(title, message,
                positiveButtonResource, negativeButtonResource, positiveButtonListener, listener, cancelable)
    }

    /**
     * The positive button is always added; the negative button is added only when
     * negativeButtonResource is not null. Because listener is attached only to the negative
     * button, it is ignored when no negative resource is given.
     */
    protected fun showDialogWithActions(title: String,
                                        message: String,
                                        @StringRes positiveButtonResource: Int,
                                        @StringRes negativeButtonResource: Int? = null,
                                        positiveButtonListener: DialogInterface.OnClickListener,
                                        listener: DialogInterface.OnClickListener? = null,
                                        cancelable: Boolean = false){

        val builder = AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveButtonResource, positiveButtonListener)

        if (negativeButtonResource != null) {
            builder.setNegativeButton(negativeButtonResource, listener)
        }

        builder.show()
    }

    /**
     * The dismiss label goes on the negative button, and setCancelable(false) means the back key
     * or an outside touch won't close the dialog, only that button.
     */
    protected fun showSimpleDialog(title: String,
                                   message: String,
                                   dismissMessage: String,
                                   listener: DialogInterface.OnClickListener? = null){
        AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(dismissMessage, listener)
                .show()
    }

    protected fun setRunning(running: Boolean){
        this.running = running
    }

    protected fun isRunning() : Boolean {
        return this.running
    }

    /**
     * This uses the decor view's window token, so the keyboard is hidden whichever view in the
     * window has focus.
     */
    protected fun hideSoftInput(){
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentView = window.decorView
        imm.hideSoftInputFromWindow(currentView.windowToken, 0)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is held through a WeakReference, so this reference by itself does not keep
        // the window reachable.
        softInputObserver = SoftInputObserver(WeakReference(window))
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // android.R.id.home is the action bar's Up button. It finishes this activity, which
        // returns to whatever lies below it on the back stack, and returning true marks the click
        // as consumed.
        if (item?.itemId == android.R.id.home){
            finish()
            return true
        }

        return super.onOptionsItemSelected(item);
    }

    override fun onResume() {
        // The flag is set before super.onResume, so it already reads true during any work the
        // superclass does on resume.
        running = true
        super.onResume()
    }

    override fun onStop() {
        running = false
        super.onStop()
    }

}
