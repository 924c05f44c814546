package com.melvonix.android.framework.volley

import com.sun.net.httpserver.HttpServer
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress

/** An HTTP server on 127.0.0.1 that gives one JSON answer and keeps the last request it got. */
class LocalServer(private val answer: String) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    @Volatile var request: String? = null
    @Volatile var body: String? = null
    val url get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            body = exchange.requestBody.reader().readText()
            request = "${exchange.requestMethod} ${exchange.requestURI}"
            val bytes = answer.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)
}

/** Runs the main looper until [done] holds (Volley answers there), for at most five seconds. */
fun awaitOnMainLooper(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < deadline) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}
