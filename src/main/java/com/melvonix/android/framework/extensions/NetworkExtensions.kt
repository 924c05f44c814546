/*
 * Reports the device's connection type from the system ConnectivityManager as a ConnectivityState:
 * WIFI for a Wi-Fi network, MOBILE for any other active network type, and NONE when the service is
 * unavailable or reading the active network throws.
 */
package com.melvonix.android.framework.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.melvonix.android.framework.ConnectivityState

val Context.currentNetworkState: ConnectivityState get() {
    val connectivityManager =
        this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return ConnectivityState.NONE

    return try {
        // Throws when there is no active network, which is reported as NONE
        val networkInfo: NetworkInfo = connectivityManager.activeNetworkInfo

        when (networkInfo.type) {
            ConnectivityManager.TYPE_WIFI -> ConnectivityState.WIFI
            else -> ConnectivityState.MOBILE
        }
    } catch (exception: Exception) {
        ConnectivityState.NONE
    }
}
