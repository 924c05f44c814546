/*
 * Sends app-wide status changes (network lost, network back, forced update) as local broadcasts.
 * Receivers listen for BROADCAST_ACTION and read the enum from the BROADCAST_STATUS_ARGS extra.
 */
package com.melvonix.android.iqtrivia.ui.common

import android.content.Context
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager

class IQTriviaBroadcastManager {
    enum class BroadcastStatus {
        NO_NETWORK,
        HAVE_NETWORK,
        FORCE_UPDATE
    }

    companion object {
        const val BROADCAST_ACTION = "broadcast-action"
        const val BROADCAST_STATUS_ARGS = "broadcastPayload"

        fun sendBroadcastWithStatus(context: Context, status: BroadcastStatus) {
            val activityIntent = Intent(BROADCAST_ACTION)
            activityIntent.putExtra(BROADCAST_STATUS_ARGS, status)

            // The send is synchronous, so matching receivers run before this call returns.
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(activityIntent)
        }
    }
}
