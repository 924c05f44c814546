/*
 * Debug receiver that writes a socket status label into a text view, chosen by the action of each
 * broadcast; unknown actions and null intents leave the text unchanged.
 */
package com.melvonix.android.iqtrivia.ui.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.TextView

import java.lang.ref.WeakReference

class DebugSocketConnectionStateReceiver(textView: TextView) : BroadcastReceiver() {

    /**
     * Held weakly so that the registered receiver does not keep the view alive; once the view is
     * collected, each update is quietly skipped by the null-safe call.
     */
    private val textViewReference = WeakReference(textView)

    override fun onReceive(context: Context?, intent: Intent?) {
        when(intent?.action) {
            "com.melvonix.android.iqtrivia.data.action.ACTION_SOCKET_CONNECTED" ->
                textViewReference.get()?.text = "Socket: Connected"

            "com.melvonix.android.iqtrivia.data.action.ACTION_SOCKET_DISCONNECTED" ->
                textViewReference.get()?.text = "Socket: Disconnected"

            "com.melvonix.android.iqtrivia.data.action.ACTION_SOCKET_CONNECTION_ERROR" ->
                textViewReference.get()?.text = "Socket: Connection Error"

            "com.melvonix.android.iqtrivia.data.action.ACTION_SOCKET_CONNECTION_TIMEOUT" ->
                textViewReference.get()?.text = "Socket: Connection Timeout"

            "com.melvonix.android.iqtrivia.data.action.ACTION_SOCKET_RECONNECTED" ->
                textViewReference.get()?.text = "Socket: Reconnected"
        }
    }
}
