/*
 * Lets the user enter another user's name as a referral code and stores that user's uuid as the
 * current profile's referentUuid. The save button runs performReferralCodeCheck, which rejects
 * blank input or the user's own name locally and otherwise looks the name up through the
 * repository. A found user goes to saveReferralUserProfile, which pushes the updated profile and
 * then refreshes the cached copy. Both that success path and the skip button end in performLogin,
 * which closes the hosting activity with RESULT_OK. Each network call is registered through
 * addToSubscription, and any edit to the field hides the last error message.
 */
package com.melvonix.android.iqtrivia.ui.auth

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.UserProfile
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class ReferralCodeFragment : VipLiveBaseFragment(), TextWatcher {

    @Inject
    lateinit var dataManager: IDataManager

    companion object {

        fun newInstance(): ReferralCodeFragment {
            return ReferralCodeFragment()
        }
    }

    override fun onAttach(context: Context?) {
        // Injection runs before super.onAttach so the lateinit dataManager is set before any later
        // lifecycle step or click handler reads it; with a null fragmentComponent nothing is
        // injected and the first access would throw.
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_referral_code, container, false)
    }

    override fun onStart() {
        super.onStart()
        activity?.title = getString(R.string.fragment_referral_code_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment is its own TextWatcher; of the three callbacks only onTextChanged does any
        // work.
        view.findViewById<EditText>(R.id.referralCodeEditText).addTextChangedListener(this)

        view.findViewById<EditText>(R.id.referralCodeEditText).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_UP -> {
                        // A tap on the right-hand compound drawable opens the explanation dialog
                        if (event.rawX >= (view.findViewById<EditText>(R.id.referralCodeEditText).right - view.findViewById<EditText>(R.id.referralCodeEditText).compoundDrawables[2].bounds.width())) {
                            showReferralExtraInfoPopup()
                            // Returning true consumes the up event so the tap on the icon opens
                            // only the dialog.
                            return true
                        }
                    }
                }
                // Returning false for every other event leaves focus, cursor placement and typing
                // to the EditText's normal handling.
                return false
            }
        })

        view.findViewById<Button>(R.id.skipButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                performLogin()
            }
        })



        view.findViewById<Button>(R.id.saveReferralButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                performReferralCodeCheck()
            }
        })
    }

    override fun afterTextChanged(s: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Hides a stale error as soon as the user edits the code, so a message from the previous check
     * never sits beside new text.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (view!!.findViewById<TextView>(R.id.referralErrorTextView).visibility != View.GONE) {
            view!!.findViewById<TextView>(R.id.referralErrorTextView).visibility = View.GONE
        }
    }


    /**
     * Swaps the save button for the spinner up front; every failure branch below puts the button
     * back and hides the spinner, so the user can retry.
     */
    private fun performReferralCodeCheck() {

        view!!.findViewById<Button>(R.id.saveReferralButton).visibility = View.INVISIBLE

        view!!.findViewById<FrameLayout>(R.id.progressBarContainer).visibility = View.VISIBLE

        val referralCode = view!!.findViewById<EditText>(R.id.referralCodeEditText).text.toString()

        // Whitespace-only input such as "   " counts as blank and never reaches the network.
        if (referralCode.isBlank()) {

            view!!.findViewById<FrameLayout>(R.id.progressBarContainer).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.referralErrorTextView).visibility = View.VISIBLE
            view!!.findViewById<Button>(R.id.saveReferralButton).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.referralErrorTextView).text = getString(R.string.fragment_referral_code__error_code_empty)

        } else if (referralCode == dataManager.userRepository.getUserProfile()?.name) {

            view!!.findViewById<FrameLayout>(R.id.progressBarContainer).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.referralErrorTextView).visibility = View.VISIBLE
            view!!.findViewById<Button>(R.id.saveReferralButton).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.referralErrorTextView).text = getString(R.string.fragment_referral_code_error_code_self)

        } else {

            // The result wraps an optional user: a null value means no profile has that name,
            // which is reported as not found rather than as an error.
            val subscription = dataManager.userRepository.getUserProfileByFilter(name = referralCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                if (it.value != null) {

                                    saveReferralUserProfile(it.value)

                                } else {

                                    view!!.findViewById<FrameLayout>(R.id.progressBarContainer).visibility = View.GONE
                                    view!!.findViewById<TextView>(R.id.referralErrorTextView).visibility = View.VISIBLE
                                    view!!.findViewById<Button>(R.id.saveReferralButton).visibility = View.VISIBLE
                                    view!!.findViewById<TextView>(R.id.referralErrorTextView).text = getString(R.string.fragment_referral_code_error_code_not_found)
                                }
                            },
                            {
                                // A failed lookup restores the button but leaves the error text
                                // hidden.
                                it.printStackTrace()
                                view!!.findViewById<FrameLayout>(R.id.progressBarContainer).visibility = View.GONE
                                view!!.findViewById<Button>(R.id.saveReferralButton).visibility = View.VISIBLE
                            }
                    )

            this.addToSubscription(subscription)
        }
    }


    private fun saveReferralUserProfile(referralUserProfile: UserProfile) {

        // With no cached profile the let block is skipped and no request is made.
        dataManager.userRepository.getUserProfile()?.let { userProfile ->

            userProfile.referentUuid = referralUserProfile.uuid

            val subscription = dataManager.userRepository.updateProfile(userProfile)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {

                                // After the server accepts the update, the current user is
                                // re-associated and the cached profile reset, so later reads see
                                // the new referentUuid.
                                dataManager.userRepository.currentUser.associateWith(userProfile)
                                dataManager.userRepository.setUserProfile(userProfile)

                                // Success state: only the inner progressBar is hidden, and the
                                // container stays visible with progressButton turned into a
                                // checkmark that can also end the screen early.
                                view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                                view!!.findViewById<TextView>(R.id.referralErrorTextView).visibility = View.GONE
                                view!!.findViewById<ImageButton>(R.id.progressButton).setImageResource(R.drawable.ic_loading_checkmark)
                                view!!.findViewById<ImageButton>(R.id.progressButton).setBackgroundResource(R.drawable.bg_button_pill_positive)
                                performLogin()
                            },
                            {
                                view!!.findViewById<FrameLayout>(R.id.progressBarContainer).visibility = View.GONE
                                view!!.findViewById<Button>(R.id.saveReferralButton).visibility = View.VISIBLE
                                // showErrorDialog takes an Exception, so any other Throwable is
                                // wrapped in one.
                                showErrorDialog(it as? Exception ?: Exception(it))
                            }
                    )

            this.addToSubscription(subscription)
        }

    }

    /**
     * Finishes the activity with RESULT_OK after 1000 ms, or at once if progressButton is tapped;
     * the tap removes the pending runnable first, so the result and finish calls run only once on
     * that path.
     */
    private fun performLogin() {

        val runnable = Runnable {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }

        val handler = Handler()
        handler.postDelayed(runnable, 1000)

        view!!.findViewById<ImageButton>(R.id.progressButton).setOnClickListener {
            handler.removeCallbacks(runnable)
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }

    }

    /**
     * Shows the referral explanation as a dialog; it returns silently when the fragment has no
     * context.
     */
    private fun showReferralExtraInfoPopup() {

        val context = context ?: return

        val dialogView = layoutInflater.inflate(R.layout.dialog_referral_code_explanation, null)

        val dialog = Dialog(context)

        // Not cancelable, so back presses and outside taps are ignored and only the close button
        // dismisses it.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogView)
        // Full-width, content-height window with a transparent background, so the inflated
        // layout's own background and shape show.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setGravity(Gravity.CENTER)

        dialogView.findViewById<ImageButton>(R.id.iv_close_dialog).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()

    }
}
