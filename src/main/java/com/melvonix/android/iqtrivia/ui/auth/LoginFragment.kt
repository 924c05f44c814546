/*
 * Runs a login screen where the user enters an email and password, taps login, and the fragment
 * validates the fields, calls the user repository, and closes the host activity with RESULT_OK on
 * success. A login failure is sorted by its AuthError type into one of three outcomes: an
 * invalid-credentials dialog, a switch to account activation that carries the typed credentials,
 * or a general error dialog. A second button opens a dialog that collects an email and sends a
 * password reset request. Field errors set during validation are cleared as soon as the focused
 * field is edited, through the TextWatcher callbacks. The injected data manager is filled in
 * onAttach, before any button handler can run.
 */
package com.melvonix.android.iqtrivia.ui.auth

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.framework.authenticate.AuthError
import com.melvonix.android.framework.authenticate.identity.IdentityType
import com.melvonix.android.framework.extensions.isEmail
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseFragment

import kotlinx.android.synthetic.main.fragment_login.*

import javax.inject.Inject

/**
 * The fragment is its own TextWatcher and click listener, so one onClick routes both buttons by
 * view id and one onTextChanged serves both input fields.
 */
class LoginFragment : VipLiveBaseFragment(), TextWatcher, View.OnClickListener {

    /**
     * This is lateinit and set only by the injection in onAttach, so reading it earlier throws.
     */
    @Inject
    lateinit var dataManager: IDataManager

    companion object {
        /**
         * The arguments bundle is always empty, and nothing here reads values from it.
         */
        fun newInstance(): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The checks run in a fixed order (blank email, malformed email, blank password), and only the
     * first failure shows an error. For example, a blank email and a blank password mark only the
     * email field. The errors stay until onTextChanged clears them.
     */
    private fun checkInputFields(): Boolean {
        when {
            this.emailTextInput.text.isNullOrBlank() -> {
                this.emailInputLayout.run {
                    isErrorEnabled = true
                    error = getString(R.string.fragment_login_message_email_required)
                }
            }
            !this.emailTextInput.text.toString().isEmail() -> {
                this.emailInputLayout.run {
                    isErrorEnabled = true
                    error = getString(R.string.fragment_login_message_error_email_format)
                }
            }
            this.passwordTextInput.text.isNullOrBlank() -> {
                this.passwordInputLayout.run {
                    isErrorEnabled = true
                    error = getString(R.string.fragment_login_message_password_required)
                }
            }
            else -> {
                return true
            }
        }

        // This is reached only after one of the error branches, because the else branch returns
        // true early.
        return false
    }

    /**
     * Passes USERPASS plus the current email and password text, replaces the container, and adds a
     * back-stack entry so Back returns here. It does nothing when the fragment has no activity.
     */
    private fun navigateToAccountActivation() {
        this.hideSoftInput()
        activity?.let {
            val fragment = ActivateAccountFragment.newInstance(
                    IdentityType.USERPASS,
                    this@LoginFragment.emailTextInput.text.toString(),
                    this@LoginFragment.passwordTextInput.text.toString())
            it.supportFragmentManager
                    .beginTransaction()
                    .replace(vip.iqtrivia.android.R.id.container, fragment)
                    .addToBackStack(SignUpFragment::class.java.simpleName)
                    .commit()
        }
    }

    /**
     * The login and reset buttons are hidden behind the progress view for the whole request, and
     * both callbacks restore them before acting on the result. If validation fails, no request is
     * made and the buttons stay visible.
     */
    private fun performLogin() {
        this.hideSoftInput()
        if (checkInputFields()) {
            this.loginButton.visibility = View.GONE
            this.resetPasswordButton.visibility = View.GONE
            this.progressBarViewGroup.visibility = View.VISIBLE
            // The resulting subscription is handed to addToSubscription at the end of the chain.
            dataManager.getUserRepository()
                    .loginWithEmail(this.emailTextInput.text.toString(), this.passwordTextInput.text.toString())
                    .subscribe({ authSession ->
                        this.progressBarViewGroup.visibility = View.GONE
                        this.loginButton.visibility = View.VISIBLE
                        this.resetPasswordButton.visibility = View.VISIBLE
                        // On success the activity finishes with RESULT_OK so its caller learns
                        // that login succeeded; this is skipped if the fragment is detached.
                        activity?.run {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }

                    }, { throwable ->
                        this.progressBarViewGroup.visibility = View.GONE
                        this.loginButton.visibility = View.VISIBLE
                        this.resetPasswordButton.visibility = View.VISIBLE
                        when (throwable) {
                            is AuthError -> {
                                when (throwable.errorType) {
                                    AuthError.ErrorType.INVALID_CHALLENGE -> {
                                        showErrorDialog(Exception(getString(R.string.fragment_login_message_error_invalid_credentials)))
                                    }
                                    // An unactivated identity is not shown as an error. It leads
                                    // to the activation screen, which reuses the credentials still
                                    // in the fields.
                                    AuthError.ErrorType.IDENTITY_NOT_ACTIVATED -> {
                                        navigateToAccountActivation()
                                    }
                                    else -> {
                                        // Other auth error types are shown in the dialog as they
                                        // are.
                                        showErrorDialog(throwable as Exception)
                                    }
                                }
                            }
                            else -> {
                                showErrorDialog(throwable as Exception)
                            }

                        }

                    })
                    .run(this::addToSubscription)
        }
    }

    /**
     * The email format is checked first. An invalid email shows a dialog and returns before any
     * request or progress dialog is made. On both outcomes the progress dialog is dismissed before
     * the result dialog appears.
     */
    private fun performResetPassword(emailInput:String){
        if (!emailInput.isEmail()){
            showErrorDialog(Exception(getString(R.string.fragment_login_message_reset_password_invalid_email)))
            return
        }

        this.hideSoftInput()
        val progressDialog = this.createProgressDialog(null, getString(R.string.fragment_login_message_reset_password_progress)).apply {
            show()
        }
        dataManager.getUserRepository()
                .resetPassword(emailInput)
                .subscribe({
                    progressDialog.dismiss()
                    this@LoginFragment.showSimpleDialog(
                            title = getString(R.string.fragment_login_title_reset_password_success),
                            message = getString(R.string.fragment_login_message_reset_password_success),
                            listener = DialogInterface.OnClickListener { dialog, _ ->
                                dialog.dismiss()
                            }
                    )

                }, {
                    progressDialog.dismiss()
                    this@LoginFragment.showErrorDialog(it as Exception)
                })
                .run(this::addToSubscription)
    }

    /**
     * A null view gives a null id, which matches neither branch, so the click is ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            this.loginButton.id -> this.performLogin()
            this.resetPasswordButton.id -> {
                this.hideSoftInput()
                // The reset view is inflated with no parent. Its emailTextInput is looked up
                // inside that view, so it is a separate field from the login form's email input of
                // the same id.
                val resetPasswordView = LayoutInflater.from(this.context).inflate(R.layout.view_reset_password, null)
                val emailET = resetPasswordView.findViewById<TextInputEditText>(R.id.emailTextInput)
                AlertDialog.Builder(this.context)
                        .setTitle(getString(R.string.fragment_login_title_reset_password))
                        .setView(resetPasswordView)
                        .setNegativeButton(getString(R.string.fragment_login_button_cancel), null)
                        .setPositiveButton(getString(R.string.fragment_login_button_submit), DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                            // The email is read when Submit is pressed, after the dialog is
                            // dismissed.
                            this@LoginFragment.performResetPassword(emailET.text.toString())
                        })
                        .show()
            }
        }
    }

    /**
     * Injection runs before super.onAttach, so dataManager is already set when the base class's
     * onAttach runs. If fragmentComponent is null, nothing is injected.
     */
    override fun onAttach(context: Context?) {
        this.fragmentComponent?.inject(this@LoginFragment)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tints the indeterminate spinner white with SRC_IN, so only the drawable's shape keeps
        // the colour.
        this.progressBar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        // Both fields share this watcher, so one handler must work out which field changed.
        this.emailTextInput.addTextChangedListener(this)
        this.passwordTextInput.addTextChangedListener(this)
        this.loginButton.setOnClickListener(this)
        this.resetPasswordButton.setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()
        activity?.setTitle(getString(R.string.fragment_login_title_login))
    }

    /**
     * Hides the keyboard whenever the screen stops, for example when the activity finishes after a
     * successful login.
     */
    override fun onStop() {
        super.onStop()
        this.hideSoftInput()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * The edited field is taken to be whichever layout's edit text has focus. If neither field is
     * focused, no error is cleared.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Clear the error of the input field currently being edited
        val inputLayoutGroup = listOf(this.emailInputLayout, this.passwordInputLayout)
        inputLayoutGroup.firstOrNull { it.editText?.isFocused == true }?.run {
            isErrorEnabled = false
            error = null
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
