/*
 * Ties a presenter to the Android lifecycle and supplies the shared view behaviour for MVP
 * screens: a loading dialog, error messages and info popups. In onCreate it restores Icepick state
 * for the activity and then the presenter, injects dependencies, colours the status bar on API 21+
 * and hands any intent extras to the subclass through handleExtras. onNewIntent sends later extras
 * to the same handler. Pause and resume set the presenter's paused flag. showProgress and
 * hideProgress share the single loadingDialog field and do nothing once the activity is finishing
 * or destroyed.
 */
package com.melvonix.android.iqtrivia.ui.base

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.utils.DialogHelper
import com.melvonix.android.iqtrivia.utils.ResourceUtil

import icepick.Icepick

import javax.inject.Inject

abstract class BaseMvpActivity : VipLiveBaseActivity(), BaseView {

    /**
     * Holds the loading dialog only while it is shown, because hideProgress clears it after a
     * successful dismiss.
     */
    private var loadingDialog: AlertDialog? = null

    @Inject
    lateinit var dialogHelper: DialogHelper

    protected abstract fun getPresenter(): BasePresenter<*>
    protected abstract fun handleExtras(extras: Bundle)

    /**
     * The presenter asks for the view to close, and finishing leads to onDestroy, which notifies
     * the presenter.
     */
    override fun destroyView() {
        finish()
    }

    override fun hideProgress() {
        if (!isActive()) return
        if (loadingDialog != null) {
            try {
                loadingDialog!!.dismiss()
                loadingDialog = null
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }

        }
    }

    fun isActive(): Boolean {
        return !isFinishing() && !isDestroyed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        assert(getPresenter() != null)
        super.onCreate(savedInstanceState)
        // Save order at 101-102 matches this restore order; the activity and the presenter write
        // their fields into the same bundle.
        Icepick.restoreInstanceState(this, savedInstanceState)
        Icepick.restoreInstanceState(getPresenter(), savedInstanceState)
        // dialogHelper is lateinit, so any showError or showInfoPopup call made before this line
        // throws.
        activityComponent!!.inject(this)
        // setStatusBarColor exists only from API 21, and the colour shows only when the window
        // draws the system bar backgrounds.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val window = getWindow()
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark))
        }
        val intent = getIntent()
        // handleExtras is never called for a launch without extras, so subclasses must supply
        // defaults themselves.
        if (intent.getExtras() != null) {
            val extras = getIntent().getExtras()!!
            handleExtras(extras)
        }
    }

    override fun onDestroy() {
        getPresenter().onDestroyView()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This handles only the delivered intent; getIntent() is not replaced here and still
        // returns the launching intent.
        val intent1 = intent
        if (intent1.getExtras() != null) {
            val extras = intent1.getExtras()!!
            handleExtras(extras)
        }
    }

    override fun onPause() {
        super.onPause()
        // While paused, the presenter can check isViewPaused to hold back view updates.
        getPresenter().setViewPaused(true)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before onResume so work the presenter starts there sees an active
        // view.
        getPresenter().setViewPaused(false)
        getPresenter().onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Icepick.saveInstanceState(this, outState)
        Icepick.saveInstanceState(getPresenter(), outState)
    }

    override fun onStop() {
        // The presenter's onDestroyView runs on every stop as well as in onDestroy.
        getPresenter().onDestroyView()
        super.onStop()
    }

    /**
     * A messageStyle outside the three ErrorView constants matches no branch, and nothing is
     * shown; the snackbar is anchored to the first child of the content frame.
     */
    override fun showError(@StringRes message: Int, messageStyle: Int) {
        when (messageStyle) {
            ErrorView.Companion.ERROR_TOAST -> Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            ErrorView.Companion.ERROR_DIALOG -> dialogHelper.showAlert(this,
                    getString(R.string.title_information),
                    getString(message),
                    getString(android.R.string.ok))
            ErrorView.Companion.ERROR_SNACKBAR -> Snackbar.make(getWindow().findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
                    .getChildAt(0),
                    getString(message),
                    Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun showError(message: String, messageStyle: Int) {
        when (messageStyle) {
            ErrorView.Companion.ERROR_TOAST -> Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            ErrorView.Companion.ERROR_DIALOG -> dialogHelper.showAlert(this,
                    getString(R.string.title_information),
                    message,
                    getString(android.R.string.ok))
            ErrorView.Companion.ERROR_SNACKBAR -> Snackbar.make(getWindow().findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT).getChildAt(0),
                    message,
                    Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun showInfoPopup(title: String, description: String) {
        dialogHelper.showAlert(this, title, description, getString(android.R.string.ok))
    }

    /**
     * hideProgress dismisses the previous dialog and clears the field, so each call normally
     * builds a new dialog; if that dismiss threw, the old dialog is shown again.
     */
    override fun showProgress() {
        if (!isActive()) return
        hideProgress()
        if (loadingDialog == null) {
            // The dialog theme is looked up by name at runtime through ResourceUtil.
            val builder = AlertDialog.Builder(this@BaseMvpActivity, ResourceUtil.getStyleId(this@BaseMvpActivity, "transparentBackgroundDialog"))
            builder.setView(View.inflate(this@BaseMvpActivity, R.layout.partial_loading_layout, null))
            // The user cannot cancel the dialog; only hideProgress or a failure can remove it.
            builder.setCancelable(false)
            loadingDialog = builder.create()
        }
        try {
            // The window is stretched to full screen before show so the loading layout covers the
            // whole screen.
            loadingDialog!!.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            loadingDialog!!.show()
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

    }
}
