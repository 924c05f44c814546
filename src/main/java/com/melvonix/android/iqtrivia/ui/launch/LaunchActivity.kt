/*
 * Routes the user from a launch screen to the right next screen. On start it runs a base URL
 * check, and whether that succeeds or fails it goes on to a minimum-build check, which can block
 * the app with an update dialog. Otherwise it picks authentication, account setup or the main
 * screen from the stored user profile. Child screens are started for a result, and hasNavigated,
 * which survives recreation, keeps onStart from starting the flow again.
 */
package com.melvonix.android.iqtrivia.ui.launch

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.melvonix.android.framework.extensions.optNullableUUID
import com.melvonix.android.framework.firebase.GcmRemoteMessagesController
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.minimumBuildNumber
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.Game
import com.melvonix.android.iqtrivia.data.network.IBaseUrlService
import com.melvonix.android.iqtrivia.ui.auth.AuthenticationActivity
import com.melvonix.android.iqtrivia.ui.base.VipLiveBaseActivity
import com.melvonix.android.iqtrivia.ui.main.MainActivity
import com.melvonix.android.iqtrivia.utils.DialogHelper
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.util.UUID
import javax.inject.Inject

class LaunchActivity : VipLiveBaseActivity() {

    @Inject lateinit var baseUrlService: IBaseUrlService
    @Inject lateinit var dataManager: IDataManager
    @Inject lateinit var dialogHelper: DialogHelper
    @Inject lateinit var gson: Gson

    /**
     * Set only once the update check passes, so a blocked launch repeats both checks on the next
     * onStart.
     */
    private var hasNavigated = false

    /**
     * A cancelled authentication or main screen closes this activity too. Any other result,
     * including an unknown request code, runs the routing again, so finishing setup leads on to
     * the main screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_MAIN_NAVIGATION_ACTIVITY -> {
                if (resultCode == Activity.RESULT_CANCELED) {
                    finish()
                    return
                }
            }
            REQUEST_AUTHENTICATION_ACTIVITY -> {
                if (resultCode == Activity.RESULT_CANCELED) {
                    finish()
                    return
                }
            }
        }

        showNextActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit fields are already set when it
        // runs.
        activityComponent?.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        hasNavigated = savedInstanceState?.getBoolean(STATE_HAS_NAVIGATED) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_HAS_NAVIGATED, hasNavigated)
    }

    override fun onStart() {
        super.onStart()
        if (hasNavigated) return
        // The error path still navigates, so a failed URL check never holds up startup.
        val disposable = baseUrlService.checkBaseUrl()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer { navigateToNextScreen() },
                        Consumer {
                            navigateToNextScreen()
                            it.printStackTrace()
                        }
                )
        addToSubscription(disposable)
    }

    //----------------------------------------------------------------------
    // region Private methods
    //----------------------------------------------------------------------

    private fun handleOpenNotificationAction() {
        // Comparing with == means a missing extra (null) matches only a message whose payload
        // gives a null uuid.
        val uuid = intent.getSerializableExtra("Messaging.Game.uuid") as? UUID
        val message = GcmRemoteMessagesController.allMessages().firstOrNull { it.getPayload("game")?.optNullableUUID("uuid") == uuid }
        // The matched game is saved and the message marked read before routing. With no match,
        // routing still goes ahead.
        message?.let {
            it.getPayload("game")?.let { game->
                gson.fromJson(game.toString(), Game::class.java)?.let { dataManager.gameRepository.saveGame(it) }
            }
            GcmRemoteMessagesController.markAsRead(this, it)
        }
        showNextActivity()
    }

    private fun navigateToNextScreen() {
        // Force an update when the remote minimum build is newer than this build (426)
        val buildNumber = HarbourSettingsController.minimumBuildNumber
        // For example, a remote minimum of 430 shows the dialog, while 426 or no value lets
        // startup continue.
        if (buildNumber != null && buildNumber > 426) {
            showForceUpdateDialog()
            return
        }

        hasNavigated = true
        // Only the notification action takes the message path. newLaunchIntent sets ACTION_VIEW,
        // so its launches fall to the default route.
        when(intent.action) {
            "com.melvonix.android.iqtrivia.firebase.action.OPEN_NOTIFICATION" -> handleOpenNotificationAction()
            else -> showNextActivity()
        }
    }

    private fun showAppInMarketStore() {
        // Tries the store app's market scheme first and falls back to the web listing when no
        // activity handles it.
        val uri = Uri.parse("market://details?id=$packageName")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
        }

    }

    private fun showForceUpdateDialog() {
        dialogHelper.showAlert(context = this,
                title = getString(R.string.dialog_force_update_title),
                message = getString(R.string.dialog_force_update_description),
                positiveButtonText = getString(R.string.dialog_force_update_positive_button),
                cancelable = false,
                positiveButtonListener = { showAppInMarketStore() }
        )
    }

    /**
     * Branch order matters. An anonymous user reaches main even with a blank name or email, and a
     * profile with a name but a blank email gets the setup-account flow.
     */
    private fun showNextActivity() = when {
        dataManager.userRepository.getUserProfile() == null -> {
            startActivityForResult(AuthenticationActivity.newLaunchIntent(this), REQUEST_AUTHENTICATION_ACTIVITY)
        }
        dataManager.userRepository.currentUser.isAnonymous -> {
            startMainActivity()
        }
        dataManager.userRepository.getUserProfile()?.name.isNullOrBlank() || dataManager.userRepository.getUserProfile()?.email.isNullOrBlank() -> {
            val intent = AuthenticationActivity.newLaunchIntent(this)
            intent.action = "com.melvonix.android.iqtrivia.ui.auth.action.SETUP_ACCOUNT"
            startActivityForResult(intent, REQUEST_AUTHENTICATION_ACTIVITY)
        } else -> {
            startMainActivity()
        }
    }

    private fun startMainActivity() {
        // Started for a result so that backing out of main also finishes this launcher.
        startActivityForResult(Intent(this, MainActivity::class.java), REQUEST_MAIN_NAVIGATION_ACTIVITY)
    }

    //endregion

    companion object {
        fun newLaunchIntent(context: Context): Intent {
            return Intent(context, LaunchActivity::class.java)
                    .apply {
                        action = Intent.ACTION_VIEW
                    }
        }

        /**
         * Distinct codes let onActivityResult tell the authentication and main screens apart.
         */
        private const val REQUEST_AUTHENTICATION_ACTIVITY = 2
        private const val REQUEST_MAIN_NAVIGATION_ACTIVITY = 1
        private const val STATE_HAS_NAVIGATED = "state_has_navigated"
    }
}
