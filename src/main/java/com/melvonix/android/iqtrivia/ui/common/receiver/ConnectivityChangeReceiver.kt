/*
 * Broadcast receiver that reads the current network state on each broadcast and passes the
 * previous and new states to the listener callback.
 */
package com.melvonix.android.iqtrivia.ui.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.melvonix.android.framework.ConnectivityState
import com.melvonix.android.framework.extensions.currentNetworkState

class ConnectivityChangeReceiver(val listener: (oldState: ConnectivityState?, newState: ConnectivityState?) -> Unit) : BroadcastReceiver() {

    /**
     * Last state seen; it starts as null, so the first callback always gets a null old state.
     */
    private var state: ConnectivityState? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val newState = context?.currentNetworkState
        val oldState = state
        state = newState

        // Invoke state changed callback
        listener.invoke(oldState, newState)
    }
}
