/*
 * Fragment base with dialog helpers, a progress dialog factory and soft keyboard control. Most
 * dialog helpers return without doing anything when the fragment has no context, that is, when it
 * is not attached, so calls made after detaching show nothing. Every dialog here is
 * non-cancelable, so only its buttons close it. softInputObserver is built in onViewCreated from
 * the host activity's window, so it is unset before the view exists.
 */
package com.melvonix.android.framework

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.melvonix.android.framework.ui.SoftInputObserver
import com.melvonix.android.framework.util.IntentUtils
import java.lang.ref.WeakReference

open class BaseFragment: Fragment() {
    protected lateinit var softInputObserver: SoftInputObserver

    /**
     * Only the title and message are resolved here. The dismiss id passes through unchanged to the
     * overload below, which uses it for the negative button.
     */
    protected fun showSimpleDialog(@StringRes titleResource: Int,
                                   @StringRes messageResource: Int,
                                   @StringRes dismissButtonTitleResource: Int,
                                   listener: DialogInterface.OnClickListener? = null){
        val title = getString(titleResource)
        val message = getString(messageResource)

        showSimpleDialog(title, message, dismissButtonTitleResource, listener)
    }

    /**
     * When no dismiss button is given, R.string.apt__button_dismiss is used.
     */
    protected fun showSimpleDialog(title: String? = null,
                                   message: String? = null,
                                   @StringRes dismissButtonResource: Int = R.string.apt__button_dismiss,
                                   listener: DialogInterface.OnClickListener? = null){

        // The context is null while the fragment is detached, and this check has to come before
        // the non-null assertion below.
        if (context == null){
            return
        }

        AlertDialog.Builder(context!!)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(dismissButtonResource, listener)
                .show()
    }

    /**
     * A null exception, or one whose message is null or blank (for example " "), shows
     * R.string.apt__message_generic_message; otherwise the exception's own message is shown.
     */
    protected fun showErrorDialog(e: Exception?) {

        if (context == null){
            return
        }

        AlertDialog.Builder(context!!)
                .setTitle(R.string.apt__title_error)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.apt__button_ok), null)
                .also{ builder ->
                    if (e?.message.isNullOrBlank()){
                        builder.setMessage(R.string.apt__message_generic_message)
                    }else{
                        builder.setMessage(e?.message)
                    }
                }
                .show()
    }

    protected fun showAppSettingsDialog(title: String, message: String) {

        // The context is copied to a local that has already been checked for null, and the
        // positive-button lambda uses that same copy when it starts the settings screen.
        val context = context ?: return

        AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.apt__button_ok, { di, _ ->
                    startActivity(IntentUtils.getApplicationSettingsIntent(context))
                    di.dismiss()
                })
                .setNegativeButton(R.string.apt__button_later, null)
                .show()
    }

    protected fun showDialogWithActions(title: String?,
                                        message: String?,
                                        @StringRes positiveButtonMessage: String,
                                        @StringRes negativeButtonMessage: String,
                                        positiveButtonListener: DialogInterface.OnClickListener,
                                        listener: DialogInterface.OnClickListener?) {

        if (context == null){
            return
        }

        // listener goes on the negative button and positiveButtonListener on the positive one;
        // both buttons are always shown.
        AlertDialog.Builder(context!!)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(negativeButtonMessage, listener)
                .setPositiveButton(positiveButtonMessage, positiveButtonListener)
                .show()
    }

    /**
     * The dialog is returned without being shown, so the caller must show it and dismiss it. It is
     * indeterminate and can't be cancelled by the user.
     */
    protected fun createProgressDialog(title: String?, message: String?) : ProgressDialog {
        val progressDialog = ProgressDialog(context)
        progressDialog.isIndeterminate = true

        if (title != null) {
            progressDialog.setTitle(title)
        }

        if (message != null) {
            progressDialog.setMessage(message)
        }

        progressDialog.setCancelable(false)

        return progressDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there is no host activity at this point, the block is skipped and softInputObserver
        // stays uninitialized.
        activity?.run {
            softInputObserver = SoftInputObserver(WeakReference(window))
        }
    }

    protected fun toggleSoftInput() {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With SHOW_FORCED the call shows the keyboard when it is hidden and hides it when it is
        // showing.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    protected fun hideSoftInput(){
        // The window token comes from the fragment's own view, so the method returns early when
        // that view has not been created or has been destroyed.
        val fragmentView = view ?: return
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(fragmentView.windowToken, 0)
    }

    /**
     * The fragment's view; throws IllegalStateException before onCreateView has returned one or
     * after the view is destroyed (support library 28's Fragment has no requireView).
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
}
