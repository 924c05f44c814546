/*
 * Runs once per process start. It sets up Harbour, builds the Dagger component and injects the app
 * into it, then starts the start-time work and registers a receiver for network changes. Two
 * results come back later as broadcasts through IQTriviaBroadcastManager. The settings refresh
 * reports to onComplete, which may send FORCE_UPDATE. Each connectivity change sends NO_NETWORK or
 * HAVE_NETWORK.
 */
package com.melvonix.android.iqtrivia

import android.content.IntentFilter
import android.net.ConnectivityManager
import com.melvonix.android.framework.BaseApplication
import com.melvonix.android.framework.ConnectivityState
import com.melvonix.android.framework.firebase.GcmRemoteMessagesController
import com.melvonix.android.framework.harbour.Harbour
import com.melvonix.android.framework.harbour.installation.Installation
import com.melvonix.android.framework.harbour.settings.HarbourSettingsController
import com.melvonix.android.framework.harbour.settings.RemoteSetting
import com.melvonix.android.iqtrivia.data.ChatManager
import com.melvonix.android.iqtrivia.data.minimumBuildNumber
import com.melvonix.android.iqtrivia.data.network.IBaseUrlService
import com.melvonix.android.iqtrivia.data.network.IQTriviaRestClient
import com.melvonix.android.iqtrivia.di.component.ApplicationComponent
import com.melvonix.android.iqtrivia.di.component.DaggerApplicationComponent
import com.melvonix.android.iqtrivia.di.module.ApiModule
import com.melvonix.android.iqtrivia.ui.common.IQTriviaBroadcastManager
import com.melvonix.android.iqtrivia.ui.common.IQTriviaBroadcastManager.BroadcastStatus
import com.melvonix.android.iqtrivia.ui.common.receiver.ConnectivityChangeReceiver
import javax.inject.Inject

/**
 * The application: builds the app's Dagger graph and starts what only the app's start can start,
 * Harbour with the REST base, the installation, the stored push messages, the remote settings,
 * the chat's banned words and the app-wide network status.
 */
class VipLiveApp : BaseApplication(), HarbourSettingsController.OnRefreshSettingsListener {

    /**
     * Set only in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var component: ApplicationComponent

    /**
     * Filled by component.inject(this) in onCreate.
     */
    @Inject lateinit var baseUrlService: IBaseUrlService

    override fun onCreate() {
        super.onCreate()

        // Takes IQTriviaRestClient.BASE_URL as it stands at start, before any checkBaseUrl answer
        // can reassign it.
        Harbour.setupApplication(this, IQTriviaRestClient.BASE_URL, BuildConfig.APPLICATION_ID, enableAnonymousSessions = true)
        component = DaggerApplicationComponent.builder().application(this).api(ApiModule()).build()
        component.inject(this)

        Installation.current(this).onCreateApplication(this)
        GcmRemoteMessagesController.onCreateApplication(this)
        // Passes this app as the listener, so the result arrives in onComplete below.
        HarbourSettingsController.refreshSettings(this, this)
        ChatManager(this).refreshBannedWordsFile()

        registerReceiver(ConnectivityChangeReceiver { _, newState ->
            val status = if (newState == ConnectivityState.NONE) BroadcastStatus.NO_NETWORK else BroadcastStatus.HAVE_NETWORK
            // Every state other than ConnectivityState.NONE counts as having a network.
            IQTriviaBroadcastManager.sendBroadcastWithStatus(this, status)
        }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    /** A build below the remote minimum must be updated. */
    override fun onComplete(settings: ArrayList<RemoteSetting>, exception: Exception?) {
        // Reads the minimum through the minimumBuildNumber extension, not from the settings list,
        // and never looks at exception. A missing minimum counts as 0, so nothing is sent.
        // Example: a minimum of 430 with VERSION_CODE 426 sends FORCE_UPDATE, while a minimum of
        // 426 or lower sends nothing.
        if ((HarbourSettingsController.minimumBuildNumber ?: 0) > BuildConfig.VERSION_CODE) {
            IQTriviaBroadcastManager.sendBroadcastWithStatus(this, BroadcastStatus.FORCE_UPDATE)
        }
    }
}
