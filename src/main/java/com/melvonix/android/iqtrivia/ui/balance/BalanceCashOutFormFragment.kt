/*
 * Collects a cash-out request (amount, account, recipient name and email), checks it, asks the
 * user to confirm, and submits it as a transaction. onViewCreated registers this fragment as the
 * TextWatcher for all four inputs and ties the submit button to isFormValid, which marks empty or
 * malformed fields with errors; onTextChanged clears the error of the focused field as the user
 * types. A valid form opens a confirmation dialog whose positive action runs submitCashOutRequest.
 * That method swaps the button for a progress view, posts a Transaction through the payment
 * repository, then either opens the success fragment or shows an error alert. The injected fields
 * are filled in onAttach before any of this runs.
 */
package com.melvonix.android.iqtrivia.ui.balance

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.melvonix.android.framework.extensions.isEmail
import com.melvonix.android.framework.extensions.isPhone
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.minimumCashOutAmount
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.Transaction
import com.melvonix.android.iqtrivia.data.models.TransactionType
import com.melvonix.android.iqtrivia.extensions.getCurrencyStringInRupiah
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseFragment
import com.melvonix.android.iqtrivia.utils.DialogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Implements TextWatcher itself, so one instance serves as the listener for every input field.
 */
class BalanceCashOutFormFragment: VipLiveBaseFragment(), TextWatcher {

    /**
     * lateinit fields filled by the inject call in onAttach; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var dataManager: IDataManager
    @Inject lateinit var dialogHelper: DialogHelper

    companion object {
        /**
         * Takes no arguments, so the fragment is created without a bundle.
         */
        fun newInstance(): BalanceCashOutFormFragment {
            return BalanceCashOutFormFragment()
        }
    }

    //region Properties
    private val minimumCashOutAmount = HarbourSettingsController.minimumCashOutAmount
    //endregion


    //region Private Functions
    private fun isFormValid(): Boolean {
        // Get all input layout objects that contain text input fields
        val layouts = listOf<TextInputLayout>(
                requireView().findViewById<TextInputLayout>(R.id.amountInputLayout),
                requireView().findViewById<TextInputLayout>(R.id.accountInputLayout),
                requireView().findViewById<TextInputLayout>(R.id.nameInputLayout),
                requireView().findViewById<TextInputLayout>(R.id.emailInputLayout))

        // Counts blank fields; whitespace-only text counts as blank, and a layout whose editText
        // is null is not counted because the comparison is against true.
        var errorCount = 0
        for (layout in layouts) {
            val isInputFieldEmpty = layout.editText?.text?.isBlank() == true
            if (isInputFieldEmpty)
                errorCount++
        }

        // All three format checks run, so several errors can show at once; e.g. amount 5000
        // against a minimum of 10000 plus a bad email marks both fields.
        if (errorCount == 0) {
            // All input fields are not empty
            // We need to check whether the cash out amount fulfills the minimum requirement
            var formIsValid = true
            // Parses the raw amount text as a Double before comparing it with the minimum.
            val amount = requireView().findViewById<TextInputEditText>(R.id.amountTextInput).text.toString().toDouble()
            if (amount < this.minimumCashOutAmount) {
                requireView().findViewById<TextInputLayout>(R.id.amountInputLayout).error = getString(R.string.fragment_balance_cash_out_form_message_amount_error, HarbourSettingsController.minimumCashOutAmount.getCurrencyStringInRupiah())
                // The hint is hidden so the error text takes its place; onTextChanged makes it
                // visible again.
                requireView().findViewById<TextView>(R.id.amountHintTextView).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.amountInputLayout).isErrorEnabled = true
                formIsValid = false
            }

            val account = requireView().findViewById<TextInputEditText>(R.id.accountTextInput).text
            // The account number must pass the isPhone extension check.
            if (!account.toString().isPhone()) {
                requireView().findViewById<TextInputLayout>(R.id.accountInputLayout).error = getString(R.string.fragment_balance_cash_out_form_message_account_error)
                requireView().findViewById<TextView>(R.id.accountHintTextView).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.accountInputLayout).isErrorEnabled = true
                formIsValid = false
            }

            val email = requireView().findViewById<TextInputEditText>(R.id.emailTextInput).text
            // The name field gets only the blank check above, while the email must also pass
            // isEmail.
            if (!email.toString().isEmail()) {
                requireView().findViewById<TextInputLayout>(R.id.emailInputLayout).error = getString(R.string.common_message_error_email_format)
                requireView().findViewById<TextInputLayout>(R.id.emailInputLayout).isErrorEnabled = true
                formIsValid = false
            }

            return formIsValid
        } else {
            // Not all input fields are not empty
            // Check which input fields are empty

            if (requireView().findViewById<TextInputEditText>(R.id.amountTextInput).text.isNullOrBlank()) {
                // In this branch only blank fields are marked, and filled fields get no format
                // check.
                requireView().findViewById<TextView>(R.id.amountHintTextView).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.amountInputLayout).isErrorEnabled = true
                requireView().findViewById<TextInputLayout>(R.id.amountInputLayout).error = getString(R.string.fragment_balance_cash_out_form_message_amount_error, minimumCashOutAmount.getCurrencyStringInRupiah())
            }

            if (requireView().findViewById<TextInputEditText>(R.id.accountTextInput).text.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.accountHintTextView).visibility = View.GONE
                requireView().findViewById<TextInputLayout>(R.id.accountInputLayout).isErrorEnabled = true
                requireView().findViewById<TextInputLayout>(R.id.accountInputLayout).error = getString(R.string.fragment_balance_cash_out_form_message_account_error)
            }

            if (requireView().findViewById<TextInputEditText>(R.id.nameTextInput).text.isNullOrBlank()) {
                requireView().findViewById<TextInputLayout>(R.id.nameInputLayout).isErrorEnabled = true
                requireView().findViewById<TextInputLayout>(R.id.nameInputLayout).error = getString(R.string.fragment_balance_cash_out_form_message_name_error)
            }

            if (requireView().findViewById<TextInputEditText>(R.id.emailTextInput).text.isNullOrBlank()) {
                requireView().findViewById<TextInputLayout>(R.id.emailInputLayout).isErrorEnabled = true
                requireView().findViewById<TextInputLayout>(R.id.emailInputLayout).error = getString(R.string.fragment_balance_cash_out_form_message_email_error)
            }

            // Format errors can therefore appear only on a later press, once all four fields are
            // filled.
            return false
        }
    }

    private fun launchSuccessFragment() {
        // Replaces the routing container and adds the transaction to the back stack, so pressing
        // back returns to this form.
        val successFragment = BalanceCashOutSuccessFragment.newInstance()
        requireActivity().supportFragmentManager.beginTransaction()
                .replace(vip.iqtrivia.android.R.id.routingContainer, successFragment)
                .addToBackStack(successFragment.javaClass.simpleName)
                .commit()
    }

    private fun showSubmitCashoutConfirmationDialog() {
        val messageFormat = getString(R.string.fragment_balance_cash_out_confirm_dialog_message)
        val amount = requireView().findViewById<TextInputEditText>(R.id.amountTextInput).text.toString().toDouble().getCurrencyStringInRupiah()
        val account = requireView().findViewById<TextInputEditText>(R.id.accountTextInput).text
        // The amount string and the account text fill the format placeholders in that order, so
        // the message resource must expect them in the same order.
        val message = String.format(messageFormat, amount, account)
        val title = getString(R.string.fragment_balance_cash_out_confirm_dialog_title)
        val okButtonText = getString(R.string.fragment_balance_cash_out_confirm_dialog_submit)
        val cancelButtonText = getString(R.string.fragment_balance_cash_out_confirm_dialog_cancel)

        // Only the positive button triggers the submit; listener is null, so cancelling just
        // closes the dialog.
        this.showDialogWithActions(title, message, okButtonText, cancelButtonText,
                positiveButtonListener = { dialog, which ->
                    submitCashOutRequest { error ->
                        // Failure
                        val handledError = dataManager.appErrorHandler.handleAppException(error)
                        // The error is first mapped by appErrorHandler into a title and content,
                        // and the OK button closes the alert through dialogHelper.
                        dialogHelper.showAlert(
                                context = requireContext(),
                                title = handledError.messageTitle,
                                message = handledError.messageContent,
                                positiveButtonText = getString(android.R.string.ok),
                                positiveButtonListener = { okDialog ->
                                    dialogHelper.closeDialog()
                                }) }
                }, listener = null)
    }

    private fun submitCashOutRequest(onFailure: (Throwable) -> Unit) {
        // Hides the submit button while the request is pending, so it cannot be pressed again
        // until a callback restores it.
        requireView().findViewById<Button>(R.id.submitButton).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.progressBarViewGroup).visibility = View.VISIBLE

        // If getUserProfile returns null, the safe call yields null and toString turns it into the
        // text "null".
        val transaction = Transaction(dataManager.userRepository.getUserProfile()?.name.toString())
        val amount = requireView().findViewById<TextInputEditText>(R.id.amountTextInput).text.toString().toDouble()
        // Stored as a negative value; entering 50000 gives an amount of -50000.
        transaction.amount = -1 * amount
        transaction.recipientAccountNo = requireView().findViewById<TextInputEditText>(R.id.accountTextInput).text.toString()
        transaction.recipientName = requireView().findViewById<TextInputEditText>(R.id.nameTextInput).text.toString()
        transaction.recipientEmail = requireView().findViewById<TextInputEditText>(R.id.emailTextInput).text.toString()
        transaction.type = TransactionType.CASH_OUT.rawValue
        transaction.userProfileUuid = dataManager.userRepository.getUserProfile()?.uuid

        // observeOn moves both callbacks to the main thread, because they touch views and
        // navigate.
        val disposable = dataManager.paymentRepository.createTransaction(transaction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    // On Success
                    requireView().findViewById<Button>(R.id.submitButton).visibility = View.VISIBLE
                    // The progress view is hidden and the button restored before navigating away.
                    requireView().findViewById<FrameLayout>(R.id.progressBarViewGroup).visibility = View.GONE
                    launchSuccessFragment()
                }, { error ->
                    // On Failure
                    requireView().findViewById<Button>(R.id.submitButton).visibility = View.VISIBLE
                    // The views are reset before onFailure runs, so the error alert appears over a
                    // form that can be submitted again.
                    requireView().findViewById<FrameLayout>(R.id.progressBarViewGroup).visibility = View.GONE
                    onFailure(error)
                })
        // Hands the disposable to the base fragment's addToSubscription.
        addToSubscription(disposable)
    }
    //endregion

    //region Override Functions
    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach, so the dependencies are ready for later lifecycle
        // calls; if fragmentComponent is null, nothing is injected.
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_balance_cash_out_form, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, so the title is restored whenever the fragment becomes visible again,
        // for example after returning from the success screen.
        activity?.setTitle(getString(R.string.fragment_balance_cash_out_title))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All four fields share this fragment as their watcher; onTextChanged tells them apart by
        // focus.
        requireView().findViewById<TextInputEditText>(R.id.amountTextInput).addTextChangedListener(this)
        requireView().findViewById<TextInputEditText>(R.id.accountTextInput).addTextChangedListener(this)
        requireView().findViewById<TextInputEditText>(R.id.nameTextInput).addTextChangedListener(this)
        requireView().findViewById<TextInputEditText>(R.id.emailTextInput).addTextChangedListener(this)

        // Tints the spinner white through a colour filter on its indeterminate drawable.
        requireView().findViewById<ProgressBar>(R.id.progressBar).indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

        // The hint shows the same minimum-amount message that isFormValid later uses as the error
        // text.
        requireView().findViewById<TextView>(R.id.amountHintTextView).text = getString(R.string.fragment_balance_cash_out_form_message_amount_error, minimumCashOutAmount.getCurrencyStringInRupiah())

        requireView().findViewById<Button>(R.id.submitButton).setOnClickListener {
            // The confirmation dialog opens only when every check passes; otherwise the errors set
            // by isFormValid stay visible.
            if (isFormValid()) {
                showSubmitCashoutConfirmationDialog()
            }
        }
    }

    /**
     * Required by TextWatcher and left empty.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Clear the error of the focused input field and show its hint again
        val layouts = listOf<TextInputLayout>(
                requireView().findViewById<TextInputLayout>(R.id.amountInputLayout),
                requireView().findViewById<TextInputLayout>(R.id.accountInputLayout),
                requireView().findViewById<TextInputLayout>(R.id.nameInputLayout),
                requireView().findViewById<TextInputLayout>(R.id.emailInputLayout))

        // The focused field is taken as the one being edited, so a text change made in code on an
        // unfocused field clears nothing.
        val layoutRequestingInput = layouts.find { it.editText?.isFocused == true }
        if (layoutRequestingInput != null) {
            layoutRequestingInput.isErrorEnabled = false
            layoutRequestingInput.error = null

            // Compares view references to bring back the amount hint that isFormValid hid; the
            // account hint is handled the same way below.
            if (layoutRequestingInput.editText == requireView().findViewById<TextInputEditText>(R.id.amountTextInput)) {
                requireView().findViewById<TextView>(R.id.amountHintTextView).visibility = View.VISIBLE
            }

            if (layoutRequestingInput.editText == requireView().findViewById<TextInputEditText>(R.id.accountTextInput)) {
                requireView().findViewById<TextView>(R.id.accountHintTextView).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Required by TextWatcher and left empty.
     */
    override fun afterTextChanged(s: Editable?) {

    }
    //endregion
}
