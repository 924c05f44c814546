/*
 * Lets the signed-in user change the password on their username-and-password identity. Both text
 * fields feed one validation routine that the button handler and the text watcher share. On each
 * keystroke, onTextChanged first clears every error, then afterTextChanged revalidates only the
 * focused field. Pressing the button validates everything, swaps the button for a progress view
 * and subscribes to the repository call; either outcome restores the button before a dialog
 * appears. dataManager must be injected in onAttach before any of this runs.
 */
package com.melvonix.android.iqtrivia.ui.userprofile

import android.content.Context
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v7.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.framework.authenticate.identity.IdentityType
import com.melvonix.android.framework.harbour.identity.HarbourIdentity
import com.melvonix.android.framework.ui.TextInputValidator
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseFragment
import javax.inject.Inject

/**
 * A [Fragment] to allow user to change password for allowed accounts
 */
class ChangePasswordFragment : VipLiveBaseFragment(), TextWatcher {
    /**
     * Injected in onAttach through fragmentComponent; because it is lateinit, reading it before
     * injection throws.
     */
    @Inject lateinit var dataManager: IDataManager

    /**
     * Builds fresh validators on every call, so the rules always see the current field text. With
     * showErrorForFocusedOnly true, only the focused field shows its error, but the return value
     * still covers both fields. Example: an empty current password and a 5-character new password
     * return false; if only the new field has focus, only its length error is shown.
     */
    private fun isFormValid(showErrors: Boolean = true, showErrorForFocusedOnly: Boolean = false): Boolean {
        val currentPasswordValidator = TextInputValidator(view!!.findViewById(R.id.currentPasswordInputLayout))
                .addRule({ !it.isBlank() }, getString(R.string.fragment_change_password_message_required_field))
        val newPasswordValidator = TextInputValidator(view!!.findViewById(R.id.newPasswordInputLayout))
                .addRule({ !it.isBlank() }, getString(R.string.fragment_change_password_message_required_field))
                .addRule({ it.length >= 8 }, getString(R.string.fragment_change_password_message_new_password_requirement))

        val validators = arrayListOf(currentPasswordValidator, newPasswordValidator)

        validators.forEach {
            // A validator whose editText is null counts as unfocused when filtering by focus.
            val canValidate = if (showErrorForFocusedOnly) it.getEditText()?.isFocused == true else true

            if (showErrors && canValidate) {
                it.showErrorIfNotValid()
            }
        }


        // Each field's helper text is hidden while that field's error is enabled, so the two never
        // show together; onTextChanged makes the helper text visible again.
        view!!.findViewById<TextView>(R.id.currentPasswordInputReasonTextView)
                .visibility = if (view!!.findViewById<TextInputLayout>(R.id.currentPasswordInputLayout).isErrorEnabled) {
            View.GONE
        } else {
            View.VISIBLE
        }

        view!!.findViewById<TextView>(R.id.newPasswordRequirementTextView)
                .visibility = if (view!!.findViewById<TextInputLayout>(R.id.newPasswordInputLayout).isErrorEnabled) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // True only when every validator passes.
        return validators.count { it.isValid() } == validators.size
    }

    private fun performChangePassword() {
        // The keyboard is hidden before validation, so it closes even when the form is invalid.
        hideSoftInput()

        if (!isFormValid()) {
            return
        }

        // Read as Editable and turned into String only when passed to the repository.
        val currentPassword = view!!.findViewById<TextInputEditText>(R.id.currentPasswordTextInput).text
        val newPassword = view!!.findViewById<TextInputEditText>(R.id.newPasswordTextInput).text

        // Hiding the button while the request is pending stops it from being pressed again.
        view!!.findViewById<FrameLayout>(R.id.progressBarViewGroup).visibility = View.VISIBLE
        view!!.findViewById<Button>(R.id.changePasswordButton).visibility = View.GONE

        // Takes the current user's first username-password identity; an identity of any other
        // class becomes null.
        val identity = AuthUser.current()
                .getExistingIdentities(IdentityType.USERPASS).firstOrNull() as? HarbourIdentity

        // Without such an identity, an error dialog is shown and no request is made.
        if (identity == null) {
            view!!.findViewById<FrameLayout>(R.id.progressBarViewGroup).visibility = View.GONE
            view!!.findViewById<Button>(R.id.changePasswordButton).visibility = View.VISIBLE
            showErrorDialog(Exception(getString(R.string.fragment_change_password_message_identity_error)))
            return
        }

        // Both callbacks restore the button and hide the progress view before showing their
        // dialog.
        addToSubscription(
            dataManager.userRepository.changePassword(
                identity, currentPassword.toString(), newPassword.toString()
            ).subscribe({
                view!!.findViewById<FrameLayout>(R.id.progressBarViewGroup).visibility = View.GONE
                view!!.findViewById<Button>(R.id.changePasswordButton).visibility = View.VISIBLE

                // The success dialog cannot be cancelled, so its button, which finishes the
                // hosting activity, is the only way out.
                AlertDialog.Builder(requireContext())
                        .setCancelable(false)
                        .setTitle(R.string.fragment_change_password_title_dialog_success)
                        .setMessage(R.string.fragment_change_password_message_dialog_success)
                        .setPositiveButton(R.string.fragment_change_password_button_dialog_success) { dialog, which ->
                            activity?.finish()
                        }.show()
            }, {
                view!!.findViewById<FrameLayout>(R.id.progressBarViewGroup).visibility = View.GONE
                view!!.findViewById<Button>(R.id.changePasswordButton).visibility = View.VISIBLE

                showErrorDialog(it as Exception)
            })
        )
    }

    override fun afterTextChanged(editable: Editable?) {
        // Runs after onTextChanged has cleared the errors, and shows errors only for the field
        // that has focus.
        isFormValid(true, true)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach; if fragmentComponent is null, nothing is injected
        // and dataManager stays uninitialised.
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_change_password, container, false)
    }

    override fun onStart() {
        super.onStart()

        activity?.setTitle(getString(R.string.fragment_change_password_title_activity))
    }

    /**
     * On every edit, clears the error state of both fields and restores their helper texts, so
     * stale errors vanish before afterTextChanged revalidates.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val layoutErrorPairs = listOf(
            Pair(
                view!!.findViewById<TextInputLayout>(R.id.currentPasswordInputLayout),
                view!!.findViewById<TextView>(R.id.currentPasswordInputReasonTextView)
            ),
            Pair(
                view!!.findViewById<TextInputLayout>(R.id.newPasswordInputLayout),
                view!!.findViewById<TextView>(R.id.newPasswordRequirementTextView)
            )
        )

        layoutErrorPairs.forEach {
            it.first.error = null
            it.first.isErrorEnabled = false
            it.second.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment is the watcher for both fields, so an edit in either one clears and
        // revalidates the form.
        this.view!!.findViewById<TextInputEditText>(R.id.currentPasswordTextInput).addTextChangedListener(this)
        this.view!!.findViewById<TextInputEditText>(R.id.newPasswordTextInput).addTextChangedListener(this)

        this.view!!.findViewById<Button>(R.id.changePasswordButton).setOnClickListener {
            performChangePassword()
        }
    }

    companion object {
        fun newInstance(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }
    }
}
