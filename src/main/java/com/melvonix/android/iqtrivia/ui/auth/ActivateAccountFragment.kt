/*
 * Lets the user enter an activation code for an existing identity, activates it through the user
 * repository, then logs in with that identity and moves on to the referral code screen. The
 * fragment arguments carry an identity type, identifier and challenge; onCreate matches them
 * against the current user's existing identities and stores the challenge on the match, which
 * onViewCreated and every request then read. A per-second Timer counts down before the resend and
 * support controls appear. The countdown restarts on each resume and each resend, and it is
 * cancelled on pause. Each Rx subscription is handed to addToSubscription.
 */
package com.melvonix.android.iqtrivia.ui.auth

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvonix.android.framework.authenticate.AuthError
import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.framework.authenticate.identity.IdentityType
import com.melvonix.android.framework.harbour.identity.HarbourIdentity
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.framework.util.IntentUtils
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.activationCodeCountdownSeconds
import com.melvonix.android.iqtrivia.data.supportEmail
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseFragment

import kotlinx.android.synthetic.main.fragment_activate_account.view.*

import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

class ActivateAccountFragment : VipLiveBaseFragment(), TextWatcher, View.OnClickListener {

    companion object {
        private const val ARG_IDENTITY_TYPE = "type"
        private const val ARG_IDENTITY_IDENTIFIER = "identifier"
        private const val ARG_IDENTITY_CHALLENGE = "challenge"

        /**
         * The type is stored by its enum name so onCreate can rebuild it with
         * IdentityType.valueOf; all three values must be present for onCreate to resolve an
         * identity.
         */
        fun newInstance(type: IdentityType, identifier: String, challenge: String) : ActivateAccountFragment {
            val fragment = ActivateAccountFragment()
            val args = Bundle()
            args.putString(ARG_IDENTITY_TYPE, type.name)
            args.putString(ARG_IDENTITY_IDENTIFIER, identifier)
            args.putString(ARG_IDENTITY_CHALLENGE, challenge)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var dataManager: IDataManager

    private lateinit var identity: HarbourIdentity
    /**
     * Seconds still to wait before the resend controls are shown. The declared value is
     * overwritten every time startResendCountdownTimer runs, and updateResendCodeViews decrements
     * it on the UI thread.
     */
    private var secondsLeftBeforeAllowingResend: Int = HarbourSettingsController.activationCodeCountdownSeconds
    /**
     * Kept as fields so onPause and a restart can cancel the running countdown.
     */
    private var resendTimerTask: TimerTask? = null
    private var resendCodeTimer: Timer? = null

//  View.OnClickListener

    override fun onClick(v: View?) {
        // The clicked view is compared by reference against this fragment's own synthetic view
        // lookups.
        when(v) {
            requireView().activateAccountButton -> performIdentityActivation()

            // The resend request runs in the background and only reports failures, in a dialog.
            // The countdown is shown again and restarted at its full length whatever the request's
            // result.
            requireView().resendCodeButton       -> {
                dataManager.userRepository
                        .resentActivationCode(identity)
                        .subscribe({ }, { showErrorDialog(it as Exception) })
                        .run { addToSubscription(this) }

                requireView().resendCodeCountdownTextView.visibility     = View.VISIBLE
                requireView().activationCodeSupportViewGroup.visibility  = View.GONE

                startResendCountdownTimer()
            }

            requireView().contactUsButton        -> {
                hideSoftInput()
                val intent  = IntentUtils.getEmailIntent(HarbourSettingsController.supportEmail, null, null)
                startActivity( Intent.createChooser(intent, getString(R.string.fragment_activate_account_title_send_support_email) ) )
            }
        }
    }

//	TextWatcher

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Any edit clears the error text and the accent border set by showActivationInputError.
     */
    override fun afterTextChanged(s: Editable?) {
        requireView().activationErrorTextView.visibility = View.GONE
        requireView().activationCodeEditText.setBackgroundResource(R.drawable.bg_input_border)
    }

//  Lifecycle Functions

    override fun onAttach(context: Context?) {
        // Injection happens before super.onAttach. If fragmentComponent is null nothing is
        // injected, and the first read of dataManager throws UninitializedPropertyAccessException.
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_activate_account, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each step of this nested chain stops on a missing argument or on no matching identity,
        // leaving identity unassigned, so its later use in onViewCreated throws.
        // IdentityType.valueOf throws IllegalArgumentException for a name that is not a constant.
        this.arguments?.let { args ->
            args.getString(ARG_IDENTITY_TYPE)?.let { IdentityType.valueOf(it) }?.let { type ->

                args.getString(ARG_IDENTITY_IDENTIFIER)?.let { identifier ->
                    args.getString(ARG_IDENTITY_CHALLENGE)?.let { challenge ->

                        AuthUser.current().getExistingIdentities().filterIsInstance<HarbourIdentity>().find { (it.getIdentityType() == type ) && it.identifier == identifier }?.let {
                            identity = it
                            identity.challenge = challenge
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().progressBar.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        requireView().instructionTextView.text = getString(R.string.fragment_activate_account_instruction_message, identity.identifier)

        requireView().contactUsButton.setOnClickListener(this)
        requireView().resendCodeButton.setOnClickListener(this)
        requireView().activateAccountButton.setOnClickListener(this)
        requireView().activationCodeEditText.addTextChangedListener(this)
        // Enter on key-down submits the code and consumes the event; every other key returns false
        // so the EditText handles it normally.
        requireView().activationCodeEditText.setOnKeyListener { _, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                performIdentityActivation()
                true
            } else false
        }

        requireView().activateAccountButton.setOnClickListener(this)
        requireView().contactUsButton.setOnClickListener(this)
        requireView().resendCodeButton.setOnClickListener(this)

        requireView().instructionTextView.text = getString(R.string.fragment_activate_account_instruction_message, identity.identifier)
    }

    override fun onStart() {
        super.onStart()
        activity?.title = getString(R.string.fragment_activate_account_activity_title)
    }

    override fun onResume() {
        super.onResume()
        // Each resume resets the wait to its full length, because startResendCountdownTimer
        // reloads the setting.
        startResendCountdownTimer()
    }

    override fun onPause() {
        super.onPause()
        // Both are cancelled: the task stops running, and the Timer ends its background thread. A
        // cancelled Timer cannot take new tasks, which is why startResendCountdownTimer creates a
        // new one.
        resendTimerTask?.cancel()
        resendCodeTimer?.cancel()
    }

//	Implementation Functions

    /**
     * @return TRUE if all inputs are valid, otherwise its FALSE.
     */
    private fun checkInputFields() : Boolean {
        // The only rule checked is that the code is not blank; its format is left for the server
        // to reject.
        var valid = true
        requireView().activationCodeEditText.text.let { activationCode ->
            if (activationCode.isBlank()) {
                // EditText is blank
                showActivationInputError(getString(R.string.fragment_activate_account_error_message_blank_input))
                valid = false
            }
        }

        return valid
    }

    private fun performIdentityActivation() {
        hideSoftInput()

        // While the request is pending the button is hidden behind the progress bar. Success
        // chains into performLogin; failure restores the button.
        if (checkInputFields()) {
            requireView().progressBarContainer.visibility = View.VISIBLE
            requireView().activateAccountButton.visibility  = View.INVISIBLE
            val confirmationCode    = requireView().activationCodeEditText.text.toString()

            dataManager.userRepository.activateUser(identity, confirmationCode)
                    .subscribe({ performLogin() },
                            { throwable ->
                                // Update UI
                                requireView().activateAccountButton.text        =  getString(R.string.fragment_activate_account_button_activate)
                                requireView().progressBarContainer.visibility   =  View.GONE
                                requireView().activateAccountButton.visibility  =  View.VISIBLE

                                // Failures that are not AuthError only restore the button and show
                                // no message.
                                if (throwable is AuthError) {
                                    val errorMessage = when (throwable.errorType) {
                                        // For example, an AuthError of type
                                        // INVALID_ACTIVATION_CODE shows the invalid-code string;
                                        // any other type shows its own message, or the generic
                                        // string when that message is null.
                                        AuthError.ErrorType.INVALID_ACTIVATION_CODE -> getString(R.string.fragment_activate_account_error_message_invalid_code)
                                        else -> throwable.message ?: getString(R.string.fragment_activate_account_error_message_generic)
                                    }

                                    showActivationInputError(errorMessage)
                                }
                            }).run { addToSubscription(this) }
        }
    }

    private fun performLogin() {
        hideSoftInput()

        // Uses the identifier and the challenge that onCreate copied from the fragment arguments
        // onto the identity.
        dataManager.userRepository
                .loginWithEmail(identity.identifier, identity.challenge)
                .subscribe({ //AuthSession Parameter

                    requireView().progressBarContainer.visibility = View.GONE
                    requireView().activationErrorTextView.visibility = View.GONE
                    requireView().progressButton.setImageResource(R.drawable.ic_loading_checkmark)
                    requireView().progressButton.setBackgroundResource(R.drawable.bg_button_pill_positive)

                    // The checkmark stays for one second before the referral screen opens; the
                    // isAdded check skips navigation if the fragment has been detached in the
                    // meantime.
                    Handler().apply {
                        val r = Runnable { if (isAdded) launchReferralCodeFragment() }
                        postDelayed(r, 1000)
                        // Tapping the button skips the remaining delay
                        requireView().progressButton.setOnClickListener {
                            // Removing the pending runnable before running it directly stops the
                            // delayed post from also navigating.
                            removeCallbacks(r)
                            r.run()
                        }
                    }

                }, {
                    requireView().progressBarContainer.visibility   = View.GONE
                    requireView().activateAccountButton.visibility  = View.VISIBLE

                    // The cast assumes every failure is an Exception; another Throwable would
                    // raise ClassCastException here.
                    showErrorDialog(it as Exception)

                }).run { addToSubscription(this) }
    }

    private fun openMainScreen() {
        // After one second, reports RESULT_OK to the hosting activity and finishes it, if the
        // fragment still has an activity.
        Handler().postDelayed({
            activity?.apply { setResult(RESULT_OK); finish() }

        }, 1000)
    }

    private fun launchReferralCodeFragment() {
        // A transaction committed after state is saved throws IllegalStateException, so navigation
        // is skipped instead.
        if (requireActivity().supportFragmentManager.isStateSaved) return

        val fragment = ReferralCodeFragment.newInstance()
        // Added to the back stack so Back returns to this screen.
        requireActivity().supportFragmentManager.beginTransaction()
                .replace(vip.iqtrivia.android.R.id.container, fragment)
                .addToBackStack(ReferralCodeFragment::class.java.simpleName)
                .commit()
    }

    private fun showActivationInputError(message: String) {
        requireView().activationErrorTextView.text  = message
        requireView().activationErrorTextView.visibility  = View.VISIBLE
        // The accent border marks the field as invalid until afterTextChanged restores the normal
        // border.
        requireView().activationCodeEditText.setBackgroundResource(R.drawable.bg_border_accent)
    }

    private fun startResendCountdownTimer() {
        // Cancelling the previous pair first keeps a single task ticking, so the counter drops by
        // only one per second.
        resendTimerTask?.cancel()
        resendCodeTimer?.cancel()

        resendTimerTask = object : TimerTask() {
            override fun run() {
                // Stop when the fragment is no longer visible.
                if (!isVisible) {
                    resendTimerTask?.cancel()
                    return
                }

                // View changes must happen on the UI thread; with no activity attached the tick is
                // dropped.
                activity?.runOnUiThread {
                    updateResendCodeViews()
                }
            }
        }

        secondsLeftBeforeAllowingResend = HarbourSettingsController.activationCodeCountdownSeconds
        resendCodeTimer = Timer()
        // A zero delay and a 1000 ms period give one tick right away, then one per second.
        resendCodeTimer?.scheduleAtFixedRate(resendTimerTask!!, 0, 1000)
    }

    private fun updateResendCodeViews() {
        if (!isVisible) return

        // With a setting of 30, the first tick shows 29 immediately. Later ticks count down until
        // 0, roughly 29 seconds later, which stops the task and swaps the countdown text for the
        // support controls.
        secondsLeftBeforeAllowingResend--
        requireView().resendCodeCountdownTextView.text = getString(R.string.fragment_activate_account_resend_countdown_message, secondsLeftBeforeAllowingResend)
        if (secondsLeftBeforeAllowingResend == 0) {
            resendTimerTask?.cancel()

            // Hiding the countdown and revealing the support group reverses what the resend click
            // did, so the user can request another code.
            requireView().resendCodeCountdownTextView.visibility         = View.GONE
            requireView().activationCodeSupportViewGroup.visibility      = View.VISIBLE
        }
    }
}
