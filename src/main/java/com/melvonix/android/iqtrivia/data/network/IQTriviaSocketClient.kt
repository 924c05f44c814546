/*
 * Keeps one shared socket.io connection, carries channel subscriptions over it, and reports
 * connection changes as local broadcasts. Callers attach Emitter listeners per Channel. The first
 * listener on a channel triggers a "subscribe" emit, connecting first if needed. Removing the last
 * listener emits "unsubscribe" and drops the channel. The channels list records active
 * subscriptions: connect and reconnect handlers replay it, and when it empties the socket
 * disconnects. updateSocketUrl swaps in a new client built from SOCKET_URL and moves the channel
 * listeners across.
 */
package com.melvonix.android.iqtrivia.data.network

import android.content.Context
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.util.Log

import com.melvonix.android.framework.authenticate.AuthUser

import io.reactivex.Observable
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

object IQTriviaSocketClient {

    enum class Channel(val rawValue: String) {
        GAME("games"),
        COMMENT("comments"),
        QUESTION("questions"),
        GAME_SESSION("game_sessions"),
        QUESTION_RESPONSE_SUMMARY("question_response_summaries")
    }

    /**
     * Read only when a client is built, so a new value takes effect on the next
     * createSocketClient, as in updateSocketUrl; the init block uses the starting value.
     */
    var SOCKET_URL = BaseUrlService.INACTIVE_SOCKET_URL

    const val ACTION_SOCKET_CONNECTED = "com.melvonix.android.iqtrivia.data.action.ACTION_SOCKET_CONNECTED"
    const val ACTION_SOCKET_RECONNECTED = "com.melvonix.android.iqtrivia.data.action.ACTION_SOCKET_RECONNECTED"
    const val ACTION_SOCKET_DISCONNECTED = "com.melvonix.android.iqtrivia.data.action.ACTION_SOCKET_DISCONNECTED"
    const val ACTION_SOCKET_CONNECTION_ERROR = "com.melvonix.android.iqtrivia.data.action.ACTION_SOCKET_CONNECTION_ERROR"
    const val ACTION_SOCKET_CONNECTION_TIMEOUT = "com.melvonix.android.iqtrivia.data.action.ACTION_SOCKET_CONNECTION_TIMEOUT"

    /**
     * Holds the options of the most recent client so connect can rewrite its query.
     */
    private var socketOptions = IO.Options()
    private var sharedClient: Socket
    /**
     * Channels currently subscribed, locked because socket event handlers copy it while callers
     * change it.
     */
    private val channels = arrayListOf<Channel>()

    init {
        sharedClient = createSocketClient()
    }

    fun createSocketClient(): Socket {
        val options = IO.Options()
        socketOptions = options
        // The session token is read here; with no current user the template writes the text null.
        options.query = "application-key=YOUR_APPLICATION_KEY&session-token=${AuthUser.current()?.session?.token}"
        // forceNew stops socket.io from reusing a cached manager for the same URL, and the
        // transport list rules out HTTP long-polling.
        options.forceNew = true
        options.transports = arrayOf("websocket")

        return IO.socket(SOCKET_URL, options)
    }

    private fun connect(context: Context, completion: ((Exception?) -> Unit)?) {
        // Already connected: report success at once and leave the existing handlers in place.
        if (sharedClient.connected()) {
            completion?.invoke(null)
            return
        }

        // Handlers are cleared before being added so repeated connects don't stack them; each call
        // replaces the previous completion.
        sharedClient.off(Socket.EVENT_CONNECT)
        sharedClient.off(Socket.EVENT_DISCONNECT)
        sharedClient.off(Socket.EVENT_CONNECT_ERROR)
        sharedClient.off(Socket.EVENT_CONNECT_TIMEOUT)
        sharedClient.off(Socket.EVENT_RECONNECT)
        sharedClient.on(Socket.EVENT_CONNECT) {
            completion?.invoke(null)

            if (sharedClient.connected()) {
                // Replays every recorded channel from a copy taken under the lock, so emitting
                // never holds it.
                for (channel in synchronized(channels) { channels.toList() }) {
                    sharedClient.emit("subscribe", channel.rawValue)
                }
            }

            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_SOCKET_CONNECTED))
            Log.d("Socket", "Socket: Connected")
        }
        sharedClient.on(Socket.EVENT_DISCONNECT) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_SOCKET_DISCONNECTED))
            Log.d("Socket", "Socket: Disconnected")
        }
        sharedClient.on(Socket.EVENT_CONNECT_ERROR) {
            completion?.invoke(Exception("Socket connection error."))
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_SOCKET_CONNECTION_ERROR))
            Log.d("Socket", "Socket: Connection Error")
        }
        sharedClient.on(Socket.EVENT_CONNECT_TIMEOUT) {
            completion?.invoke(Exception("Socket connection timeout."))
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_SOCKET_CONNECTION_TIMEOUT))
            Log.d("Socket", "Socket: Connection Timeout")
        }
        sharedClient.on(Socket.EVENT_RECONNECT) {
            if (sharedClient.connected()) {
                for (channel in synchronized(channels) { channels.toList() }) {
                    sharedClient.emit("subscribe", channel.rawValue)
                }
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_SOCKET_RECONNECTED))
            Log.d("Socket", "Socket: Reconnected")
        }

        // Refreshes the token in the stored options just before connecting.
        socketOptions.query = "application-key=YOUR_APPLICATION_KEY&session-token=${AuthUser.current()?.session?.token}"
        sharedClient.connect()
    }

    /**
     * The channel is recorded whether or not the connect succeeds, so a later connect or reconnect
     * replays it; connection failures reach only error and the broadcasts.
     */
    private fun subscribeTo(context: Context, channel: Channel, error: ((Exception?) -> Unit)? = null) {
        val client = this.sharedClient

        if (client.connected()) {
            client.emit("subscribe", channel.rawValue)
        } else {
            connect(context) { e ->
                if (e == null) {
                    sharedClient.emit("subscribe", channel.rawValue)
                } else {
                    error?.invoke(e)
                }
            }
        }

        synchronized(channels) {
            if (!this.channels.contains(channel)) {
                this.channels.add(channel)
            }
        }
    }

    private fun unsubscribeFrom(channel: Channel) {
        val client = this.sharedClient

        client.emit("unsubscribe", channel.rawValue)
        synchronized(channels) { this.channels.remove(channel) }

        // Dropping the last channel closes the socket; the next addListener connects again through
        // subscribeTo.
        if (this.channels.isEmpty()) {
            client.disconnect()
        }
    }

    fun addListener(context: Context, channel: Channel, listener: Emitter.Listener) {
        val client = this.sharedClient

        // Only the first listener on a channel subscribes: two COMMENT listeners send one
        // subscribe for "comments", and the unsubscribe comes only when the second is removed.
        if (client.listeners(channel.rawValue).isEmpty()) {
            this.subscribeTo(context, channel)
        }

        client.on(channel.rawValue, listener)
    }

    fun hasListeners(channel: Channel): Boolean {
        val client = this.sharedClient
        return client.hasListeners(channel.rawValue)
    }

    fun removeListener(channel: Channel, listener: Emitter.Listener) {
        val client = this.sharedClient

        client.off(channel.rawValue, listener)
        if (!this.hasListeners(channel)) {
            this.unsubscribeFrom(channel)
        }
    }

    fun updateSocketUrl(): Observable<Boolean> {
        // Runs per subscriber: the old client is disconnected and replaced by one built from the
        // current SOCKET_URL.
        return Observable.create { subscriber ->
            val oldClient = sharedClient
            oldClient.disconnect()
            sharedClient = createSocketClient()
            // Channel listeners plus disconnect and reconnect handlers move to the new client;
            // connect, error and timeout handlers are replaced below with ones tied to this
            // Observable.
            val events = Channel.values().map { it.rawValue } + listOf(Socket.EVENT_DISCONNECT, Socket.EVENT_RECONNECT)
            for (event in events) {
                for (listener in oldClient.listeners(event)) {
                    sharedClient.on(event, listener)
                }
            }
            // Removes every handler from the old client so its late events reach nobody.
            oldClient.off()

            sharedClient.on(Socket.EVENT_CONNECT) {
                for (channel in synchronized(channels) { channels.toList() }) {
                    sharedClient.emit("subscribe", channel.rawValue)
                }
                // Emits true once the new socket connects, after the recorded channels are
                // resubscribed.
                subscriber.onNext(true)
                subscriber.onComplete()
            }
            sharedClient.on(Socket.EVENT_CONNECT_ERROR) {
                if (!subscriber.isDisposed) subscriber.onError(Exception("Socket connection error."))
            }
            sharedClient.on(Socket.EVENT_CONNECT_TIMEOUT) {
                if (!subscriber.isDisposed) subscriber.onError(Exception("Socket connection timeout."))
            }
            sharedClient.connect()
        }
    }

}
