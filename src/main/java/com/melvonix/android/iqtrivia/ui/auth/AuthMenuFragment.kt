/*
 * Shows the sign-in menu and routes each choice: email login and sign-up swap their screens into
 * the activity's container, while Facebook and anonymous sign-in call the user repository and
 * report success by finishing the activity with RESULT_OK. Facebook login runs in two halves:
 * continueWithFacebook registers a callback and starts the SDK flow, and onActivityResult later
 * hands the returned result to the same CallbackManager, which fires that callback. showProgress
 * and hideProgress swap the options group and the spinner, and both do nothing while the fragment
 * is not visible. Repository subscriptions are handed to addToSubscription.
 */
package com.melvonix.android.iqtrivia.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.melvonix.android.iqtrivia.Constants
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseFragment
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

import javax.inject.Inject

class AuthMenuFragment : VipLiveBaseFragment() {

    @Inject
    lateinit var dataManager: IDataManager

    /**
     * Created in onCreate and shared by the callback registration and onActivityResult; because it
     * is lateinit, using it before onCreate throws.
     */
    private lateinit var facebookCallbackManager: CallbackManager

    /**
     * Hides the options, then registers the result callback before starting login, so the callback
     * is in place when the SDK result comes back.
     */
    private fun continueWithFacebook() {
        showProgress()

        LoginManager.getInstance().registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult?) {
                // A missing result, token or user id ends the attempt quietly: hideProgress
                // returns Unit, so each elvis restores the menu and leaves onSuccess in one step.
                val tokenString = result?.accessToken?.token ?: return hideProgress()
                val userId = result.accessToken?.userId ?: return hideProgress()
                addToSubscription(
                        dataManager.userRepository.loginWithFacebook(userId, tokenString)
                                .subscribe({
                                    hideProgress()
                                    setupFacebookAccountOrFinish()
                                }, {
                                    hideProgress()
                                    showErrorDialog(it as Exception)
                                }))
            }

            override fun onCancel() {
                hideProgress()
            }

            override fun onError(error: FacebookException?) {
                hideProgress()
                // While the fragment is hidden the error is dropped, and the Facebook session is
                // not logged out either.
                if (!isVisible) return

                error?.let {
                    showErrorDialog(it)
                    LoginManager.getInstance().logOut()
                }

            }
        })

        // Login is started from this fragment, so the SDK's result arrives through this fragment's
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Constants.FACEBOOK_PERMISSIONS)
    }

    private fun hideProgress() {
        if (!isVisible) return

        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.authOptionsViewGroup).visibility = View.VISIBLE
    }

    /**
     * Sends a freshly logged-in Facebook user to SetupAccountFragment when the profile lacks a
     * name or email, and otherwise closes the auth flow with RESULT_OK.
     */
    private fun setupFacebookAccountOrFinish() {
        // fail-safe
        val activity = this.activity ?: return

        // Committing a transaction after state is saved would throw, so the flow stops here and
        // nothing is shown or finished.
        if (activity.supportFragmentManager.isStateSaved) return

        // A null profile counts as incomplete; for example, name "Ann" with a blank email still
        // goes to setup.
        if (dataManager.userRepository.getUserProfile()?.name.isNullOrBlank() || dataManager.userRepository.getUserProfile()?.email.isNullOrBlank()) {
            activity.supportFragmentManager
                    .beginTransaction()
                    .replace(activity.findViewById<FrameLayout>(R.id.container).id,
                            SetupAccountFragment.newInstance(),
                            SetupAccountFragment::class.java.simpleName)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .addToBackStack(SetupAccountFragment::class.java.simpleName)
                    .commit()

            return
        }

        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    private fun showProgress() {
        if (!isVisible) return

        // INVISIBLE rather than GONE keeps the options' space in the layout while the spinner
        // shows.
        requireView().findViewById<LinearLayout>(R.id.authOptionsViewGroup).visibility =
                View.INVISIBLE
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Without this forward the Facebook callback registered in continueWithFacebook would
        // never fire and the spinner would stay up.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context?) {
        // Injection happens before super.onAttach; if fragmentComponent is null, dataManager stays
        // uninitialized and the first use of it throws.
        fragmentComponent?.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        facebookCallbackManager = CallbackManager.Factory.create()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_auth_menu, container, false)

    override fun onStart() {
        super.onStart()
        // Clears the toolbar title while the menu is shown.
        activity?.setTitle("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.signUpButton).setOnClickListener {
            val activity = this.activity ?: return@setOnClickListener

            activity.supportFragmentManager
                    .beginTransaction()
                    .replace(activity.findViewById<FrameLayout>(R.id.container).id,
                            SignUpFragment.newInstance(),
                            SignUpFragment::class.java.simpleName)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .addToBackStack(LoginFragment::class.java.simpleName)
                    .commit()
        }


        requireView().findViewById<Button>(R.id.facebookLoginButton).setOnClickListener {
            continueWithFacebook()
        }

        requireView().findViewById<Button>(R.id.emailLoginButton).setOnClickListener {
            val activity = this.activity ?: return@setOnClickListener

            activity.supportFragmentManager
                    .beginTransaction()
                    .replace(activity.findViewById<FrameLayout>(R.id.container).id,
                            LoginFragment.newInstance(),
                            LoginFragment::class.java.simpleName)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .addToBackStack(LoginFragment::class.java.simpleName)
                    .commit()
        }

        // Anonymous sign-in skips account setup: on success the activity finishes with RESULT_OK
        // straight away.
        requireView().findViewById<Button>(R.id.anonymousSessionButton).setOnClickListener {
            showProgress()

            addToSubscription(dataManager.userRepository.createAnonymousSession()
                    .subscribe({
                        hideProgress()

                        activity?.setResult(Activity.RESULT_OK)
                        activity?.finish()

                    }) {
                        it.printStackTrace()
                        hideProgress()
                        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
                                View.GONE
                        requireView().findViewById<LinearLayout>(R.id.authOptionsViewGroup).visibility = View.VISIBLE

                        showErrorDialog(it as Exception)
                    })
        }
    }

    companion object {

        /**
         * Builds the fragment with an empty arguments bundle.
         */
        fun newInstance(): AuthMenuFragment {

            val args = Bundle()

            val fragment = AuthMenuFragment()
            fragment.arguments = args

            return fragment
        }
    }

}
