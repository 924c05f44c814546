package com.melvonix.android.iqtrivia.data

import com.melvonix.android.iqtrivia.data.network.RetrofitException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response
import java.net.InetAddress

class ErrorBodyTest {

    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun plainStringErrorBodyIsReadIntoCommonResponseModel() {
        server.enqueue(MockResponse().setResponseCode(400)
            .setBody("""{"error":"INVALID_REFERRER","message":"Unknown referrer"}"""))
        val raw = OkHttpClient().newCall(Request.Builder().url(server.url("/api/vipoin/add-referrer")).build()).execute()

        val model = RetrofitException.httpError(raw.request().url().toString(), Response.error<Any>(raw.body()!!, raw), null)
            .errorBodyAsCommonResponseModel

        assertEquals("Unknown referrer", model.message)
        assertEquals("INVALID_REFERRER", model.error?.code)
        assertEquals("INVALID_REFERRER", model.error?.message)
    }
}
