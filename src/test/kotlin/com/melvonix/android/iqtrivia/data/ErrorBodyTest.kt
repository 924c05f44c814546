package com.melvonix.android.iqtrivia.data

import com.melvonix.android.iqtrivia.data.network.RetrofitException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorBodyTest {

    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun errorBodyIsReadIntoCommonResponseModelAndItsMessageShown() {
        server.enqueue(MockResponse().setResponseCode(400)
            .setBody("""{"error":"INVALID_REFERRER","message":"Unknown referrer"}"""))
        val raw = OkHttpClient().newCall(Request.Builder().url(server.url("/api/vipoin/add-referrer")).build()).execute()
        val exception = RetrofitException.httpError(raw.request().url().toString(), Response.error<Any>(raw.body()!!, raw), null)

        assertEquals("INVALID_REFERRER", exception.errorBodyAsCommonResponseModel.error?.code)
        val handler = AppErrorHandler(RuntimeEnvironment.getApplication())
        assertEquals("Unknown referrer", handler.handleAppException(exception).messageContent)
        assertEquals("Unknown referrer", handler.getErrorMessage(exception))
    }
}
