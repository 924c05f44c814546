/*
 * Gives fragments the same presenter lifecycle wiring as BaseMvpActivity and sends progress, error
 * and popup calls to the host when the host is a BaseMvpActivity. onAttach records that host and
 * injects dependencies. onCreate restores Icepick state for the fragment and its presenter.
 * onViewCreated runs initViews and then handleArguments. When there is no such host, progress and
 * errors fall back to the fragment's own dialog, toast or snackbar, and showInfoPopup does
 * nothing. The activity field is set in onAttach and cleared in onDetach, and every delegating
 * method reads it.
 */
package com.melvonix.android.iqtrivia.ui.base

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.utils.DialogHelper
import com.melvonix.android.iqtrivia.utils.ResourceUtil

import icepick.Icepick

import javax.inject.Inject

abstract class BaseMvpFragment : VipLiveBaseFragment(), BaseView {

    /**
     * Used only on the fallback path; hideProgress does not clear it, so showProgress reuses one
     * dialog instance.
     */
    private var loadingDialog: AlertDialog? = null
    /**
     * Non-null only while the fragment is attached to a BaseMvpActivity host; the fallback paths
     * call getActivity() instead to reach any host.
     */
    internal var activity: BaseMvpActivity? = null

    @Inject
    lateinit var dialogHelper: DialogHelper

    protected abstract fun getPresenter(): BasePresenter<*>?
    protected abstract fun handleArguments(arguments: Bundle)
    protected abstract fun initViews(view: View)

    /**
     * With any other host, a request to destroy the view is ignored.
     */
    override fun destroyView() {
        if (activity != null)
            activity!!.destroyView()
    }

    override fun hideProgress() {
        if (!isActive()) return
        if (activity != null)
            activity!!.hideProgress()
        else if (getActivity() != null && loadingDialog != null)
            try {
                loadingDialog!!.dismiss()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }

    }

    fun isActive(): Boolean {
        // Both checks are needed, since a detached fragment can still report isAdded in some
        // states.
        return isAdded && !isDetached
    }

    override fun onAttach(context: Context?) {
        assert(getPresenter() != null)
        super.onAttach(context)
        if (context is BaseMvpActivity)
            activity = context
        // The injection also provides dialogHelper for the fallback error dialog, so it must run
        // before any showError call.
        val fragmentComponent = fragmentComponent
        fragmentComponent!!.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Icepick.restoreInstanceState(this, savedInstanceState)
        // Restore order matches the save order at 254-255; the fragment and its presenter share
        // one bundle.
        Icepick.restoreInstanceState(getPresenter()!!, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The presenter is notified before the platform tears down the view, so it can stop
        // touching views first.
        getPresenter()!!.onDestroyView()
        super.onDestroyView()
    }

    override fun onDetach() {
        activity = null
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        getPresenter()!!.setViewPaused(true)
    }

    override fun onResume() {
        super.onResume()
        // Unlike the activity base, this only clears the paused flag and does not call the
        // presenter's onResume.
        getPresenter()!!.setViewPaused(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Icepick.saveInstanceState(this, outState)
        Icepick.saveInstanceState(getPresenter()!!, outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first so handleArguments can write argument values into views that are
        // already bound.
        initViews(view)
        if (arguments != null) handleArguments(arguments!!)
    }

    override fun showError(message: Int, messageStyle: Int) {
        // The delegated path skips the isActive check, and the host's showError has no such check
        // either.
        if (activity != null) {
            activity!!.showError(message, messageStyle)
        } else {
            if (!isActive()) return
            when (messageStyle) {
                ErrorView.Companion.ERROR_TOAST -> Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                ErrorView.Companion.ERROR_DIALOG -> dialogHelper.showAlert(context!!,
                        getString(R.string.title_information),
                        getString(message),
                        getString(android.R.string.ok))
                ErrorView.Companion.ERROR_SNACKBAR -> {
                    // Without a host window there is nowhere to anchor the snackbar, so the
                    // message is dropped.
                    if (getActivity() != null)
                        Snackbar.make(getActivity()!!.window.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT).getChildAt(0),
                                message, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun showError(message: String, messageStyle: Int) {
        if (activity != null) {
            activity!!.showError(message, messageStyle)
        } else {
            if (!isActive()) return
            when (messageStyle) {
                ErrorView.Companion.ERROR_TOAST -> Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                ErrorView.Companion.ERROR_DIALOG -> dialogHelper.showAlert(context!!,
                        getString(R.string.title_information),
                        message
                        , getString(android.R.string.ok))
                ErrorView.Companion.ERROR_SNACKBAR -> {
                    if (getActivity() != null)
                        Snackbar.make(getActivity()!!.window.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT).getChildAt(0),
                                message,
                                Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * With no BaseMvpActivity host, the popup is silently skipped.
     */
    override fun showInfoPopup(title: String, description: String) {
        if (activity != null)
            activity!!.showInfoPopup(title, description)
    }

    override fun showProgress() {
        if (!isActive()) return
        if (activity != null)
            activity!!.showProgress()
        else if (getActivity() != null) {
            // Any visible fallback dialog is dismissed before the stored instance is shown again.
            hideProgress()
            if (loadingDialog == null) {
                val builder = AlertDialog.Builder(context,
                        ResourceUtil.getStyleId(context!!, "transparentBackgroundDialog"))
                builder.setView(View.inflate(context, R.layout.partial_loading_layout, null))
                builder.setCancelable(false)
                loadingDialog = builder.create()
            }
            try {
                loadingDialog!!.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                loadingDialog!!.show()
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }

        }
    }
}
