/*
 * Keeps every screen built on it in step with app-wide local broadcasts. A single receiver is
 * registered in onCreate for two actions and removed in onDestroy. It either records network and
 * forced-update status in public flags, or, when a session is removed, clears all four
 * repositories on the injected data manager and relaunches LaunchActivity. Injection runs before
 * the superclass setup, so dataManager is set before any broadcast can arrive, and the
 * locale-adjusted context is attached as the base context.
 */
package com.melvonix.android.iqtrivia.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.ui.common.IQTriviaBroadcastManager
import com.melvonix.android.iqtrivia.ui.launch.LaunchActivity
import com.melvonix.android.iqtrivia.utils.LocaleManager

import javax.inject.Inject

open class IQTriviaBaseActivity : VipLiveBaseActivity() {

    /**
     * Set to true by a FORCE_UPDATE broadcast, and nothing in this class sets it back to false.
     */
    var requiresUpdate = false
    /**
     * Starts as true, so the activity assumes a connection until a NO_NETWORK broadcast arrives.
     */
    var connectedToNetwork = true

    @Inject lateinit var dataManager: IDataManager

    val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A session-removed intent is handled before any payload is read, so it needs no
            // extra.
            if (intent?.action == "sessionRemovedAction")
                prepareAppForNewSession(intent)
            else {

                // The safe cast gives null for a missing or differently typed extra, and the
                // broadcast is then ignored.
                val broadcastPayload = intent?.getSerializableExtra("broadcastPayload") as? IQTriviaBroadcastManager.BroadcastStatus
                if (broadcastPayload != null) {
                    when (broadcastPayload) {
                        IQTriviaBroadcastManager.BroadcastStatus.NO_NETWORK -> connectedToNetwork = false
                        IQTriviaBroadcastManager.BroadcastStatus.HAVE_NETWORK -> connectedToNetwork = true
                        IQTriviaBroadcastManager.BroadcastStatus.FORCE_UPDATE -> requiresUpdate = true
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activityComponent getter builds the component on first use, and injecting here fills
        // dataManager before the receiver is registered.
        activityComponent?.inject(this)
        super.onCreate(savedInstanceState)
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter("broadcast-action"))
        // Both filters point at the same receiver, so the single unregister call in onDestroy
        // removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter("sessionRemovedAction"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }

    private fun navigateToInvalidStateActivityIfNeeded() {
    }

    private fun prepareAppForNewSession(intent: Intent?) {
        resetAllControllers()

        val launchIntent = LaunchActivity.newLaunchIntent(applicationContext)
        // The flags request a cleared task and no duplicate LaunchActivity on top when it starts.
        launchIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(launchIntent)
    }

    override fun onStart() {
        super.onStart()
        navigateToInvalidStateActivityIfNeeded()
    }

    private fun resetAllControllers() {
        // Each repository is emptied so no data from the removed session carries into the
        // relaunched app.
        dataManager.gameRepository.clearRepository()
        dataManager.userRepository.clearRepository()
        dataManager.appRepository.clearRepository()
        dataManager.paymentRepository.clearRepository()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.setLocale(base))
    }

}
