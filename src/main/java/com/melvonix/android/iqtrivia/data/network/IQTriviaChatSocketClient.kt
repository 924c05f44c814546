/*
 * Keeps one shared Socket.IO connection for chat and maps app-level listeners onto server channel
 * subscriptions. addListener and removeListener are the public entry points: the first listener on
 * a channel subscribes to it, connecting first if needed, and removing the last listener
 * unsubscribes. When no channels remain, the socket disconnects. Connection state changes go out
 * as local broadcasts, and on connect or reconnect every channel in the list is subscribed again.
 */
package com.melvonix.android.iqtrivia.data.network

import android.content.Context
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.util.Log
import com.melvonix.android.framework.authenticate.AuthUser
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import io.socket.engineio.client.transports.WebSocket
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Socket Client that contains all socket related functions.
 */
object IQTriviaChatSocketClient {
    /**
     * Broadcast actions sent through LocalBroadcastManager from the socket event handlers, so
     * receivers must register with that manager to get them.
     */
    const val ACTION_SOCKET_CONNECTED = "com.melvonix.android.iqtrivia.data.action.ACTION_SOCKET_CONNECTED"
    const val ACTION_SOCKET_DISCONNECTED = "com.melvonix.android.iqtrivia.data.action.ACTION_SOCKET_DISCONNECTED"
    const val ACTION_SOCKET_CONNECTION_ERROR = "com.melvonix.android.iqtrivia.data.action.ACTION_SOCKET_CONNECTION_ERROR"
    const val ACTION_SOCKET_CONNECTION_TIMEOUT = "com.melvonix.android.iqtrivia.data.action.ACTION_SOCKET_CONNECTION_TIMEOUT"
    const val ACTION_SOCKET_RECONNECTED = "com.melvonix.android.iqtrivia.data.action.ACTION_SOCKET_RECONNECTED"

    /**
     * Read only when sharedClient is first built, so changing it after the first socket access has
     * no effect on the existing connection.
     */
    var SOCKET_URL: String = BaseUrlService.CHAT_SOCKET_URL

    private val socketOptions: IO.Options = IO.Options()

    /**
     * Built lazily on first access, with the session token read once at that moment. forceNew plus
     * the WebSocket-only transport list gives this object its own connection that never falls back
     * to polling.
     */
    private val sharedClient: Socket by lazy {
        val options: IO.Options = socketOptions
        options.query = "application-key=YOUR_APPLICATION_KEY&session-token=${AuthUser.current()?.session?.token}"
        options.forceNew = true
        options.transports = arrayOf(WebSocket.NAME)

        IO.socket(SOCKET_URL, options)
    }

    /**
     * rawValue is both the payload sent with subscribe/unsubscribe and the event name that
     * listeners are registered under on the socket.
     */
    enum class Channel(val rawValue: String) {
        COMMENT("comments")
    }

    /**
     * Channels the app currently wants. CopyOnWriteArrayList lets the socket's event thread
     * iterate a snapshot while other threads add or remove entries.
     */
    private val channels = CopyOnWriteArrayList<Channel>()

    /**
     * Returns at once with no error if already connected; otherwise rebinds the lifecycle handlers
     * and starts connecting. completion is called from whichever connect, error or timeout event
     * fires.
     */
    private fun connect(context: Context, completion: ((exception: Exception?) -> Unit)?) {
        if (sharedClient.connected()) {
            completion?.invoke(null)
            return
        }

        // Set socket event listener here.
        sharedClient.off(Socket.EVENT_CONNECT)
        sharedClient.off(Socket.EVENT_DISCONNECT)
        sharedClient.off(Socket.EVENT_CONNECT_ERROR)
        sharedClient.off(Socket.EVENT_CONNECT_TIMEOUT)
        sharedClient.off(Socket.EVENT_RECONNECT)
        // The off calls above drop earlier handlers, so only the context and completion from this
        // latest call stay bound.
        sharedClient.on(Socket.EVENT_CONNECT) {
            completion?.invoke(null)

            // Re-subscribe to every channel that was requested before the connection was up.
            if (sharedClient.connected()) {
                for (channel in channels) {
                    sharedClient.emit("subscribe", channel.rawValue)
                }
            }

            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_SOCKET_CONNECTED))

            Log.d("Socket", "Socket Chat: Connected")
        }

        sharedClient.on(Socket.EVENT_DISCONNECT) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_SOCKET_DISCONNECTED))
            Log.d("Socket", "Socket Chat: Disconnected")
        }

        sharedClient.on(Socket.EVENT_CONNECT_ERROR) {
            // The error and timeout handlers pass an Exception to completion; subscribeTo then
            // forwards it to its error callback instead of emitting.
            completion?.invoke(Exception("Socket connection error."))
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_SOCKET_CONNECTION_ERROR))
            Log.d("Socket", "Socket Chat: Connection Error")
        }

        sharedClient.on(Socket.EVENT_CONNECT_TIMEOUT) {
            completion?.invoke(Exception("Socket connection timeout."))
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_SOCKET_CONNECTION_TIMEOUT))

            Log.d("Socket", "Socket: Connection Timeout")
        }

        // After a reconnect the server-side subscriptions must be restored, so every listed
        // channel is emitted again.
        sharedClient.on(Socket.EVENT_RECONNECT) {
            if (sharedClient.connected()) {
                for (channel in channels) {
                    sharedClient.emit("subscribe", channel.rawValue)
                }
            }

            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_SOCKET_RECONNECTED))

            Log.d("Socket", "Socket Chat: Reconnected")
        }

        socketOptions.query = "application-key=YOUR_APPLICATION_KEY&session-token=${AuthUser.current()?.session?.token}"
        sharedClient.connect()
    }

    /**
     * If disconnected, the subscribe emit waits until connect reports success. The channel is
     * recorded regardless, so a later connect or reconnect will still subscribe it.
     */
    private fun subscribeTo(context: Context, channel: Channel, error: ((Exception?) -> Unit)? = null) {
        if (sharedClient.connected()) {
            sharedClient.emit("subscribe", channel.rawValue)
        } else {
            connect(context) {
                if (it != null) {
                    error?.invoke(it)
                } else {
                    sharedClient.emit("subscribe", channel.rawValue)
                }
            }
        }

        // Guard keeps each channel in the list at most once.
        if (!channels.contains(channel)) {
            channels.add(channel)
        }
    }

    /**
     * Emits unsubscribe even when the socket is not connected, and disconnects once the last
     * channel is gone.
     */
    private fun unsubscribeFrom(channel: Channel) {
        sharedClient.emit("unsubscribe", channel.rawValue)
        channels.remove(channel)

        if (channels.isEmpty()) {
            sharedClient.disconnect()
        }
    }

    /**
     * Subscribes only when the channel has no listeners yet. For example, a second listener on
     * COMMENT just adds a handler for the "comments" event.
     */
    fun addListener(context: Context, channel: Channel, listener: Emitter.Listener) {
        if (sharedClient.listeners(channel.rawValue).isEmpty()) {
            subscribeTo(context, channel)
        }

        sharedClient.on(channel.rawValue, listener)
    }

    fun hasListeners(channel: Channel): Boolean {
        return sharedClient.hasListeners(channel.rawValue)
    }

    /**
     * Unsubscribes only when this removal leaves the channel with no listeners.
     */
    fun removeListener(channel: Channel, listener: Emitter.Listener) {
        sharedClient.off(channel.rawValue, listener)

        if (!hasListeners(channel)) {
            unsubscribeFrom(channel)
        }
    }
}
