package com.melvonix.android.framework.harbour.installation

import android.util.Log
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService

/**
 * Service that associates a refreshed Firebase token with the current [Installation].
 */
open class HarbourInstanceIdService : FirebaseInstanceIdService() {

    companion object {
        private const val TAG = "harbour.Firebase"
    }

    /** The Firebase registration token has been refreshed. */
    override fun onTokenRefresh() {
        super.onTokenRefresh()
        val refreshedToken = FirebaseInstanceId.getInstance()

        Log.d(TAG, "onTokenRefresh(): ${refreshedToken.token}")
        FirebaseInstanceId.getInstance().token?.let {
            val installation = Installation.current(applicationContext)

            installation.associateWithRemoteNotificationsDeviceToken(applicationContext, it)
        }
    }
}
