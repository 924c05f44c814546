package com.melvonix.android.iqtrivia.data

import com.google.gson.GsonBuilder
import com.melvonix.android.iqtrivia.data.models.AddReferrerRequest
import com.melvonix.android.iqtrivia.data.network.RetrofitException
import com.melvonix.android.iqtrivia.di.module.ApiModule
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorBodyTest {

    @Test
    fun serverErrorArrivesAsRetrofitExceptionAndItsMessageIsShown() {
        val server = StandInServer.shared()
        val context = RuntimeEnvironment.getApplication()
        val module = ApiModule()
        val apiHelper = module.provideApiHelper(
            module.retrofit(OkHttpClient(), context, GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))

        // no session token: the server refuses
        val error = try {
            apiHelper.addReferrer(server.apiUrl() + "api/vipoin/add-referrer", AddReferrerRequest("bob")).blockingFirst()
            null
        } catch (e: RetrofitException) {
            e
        }

        assertEquals("UNAUTHORIZED", error!!.errorBodyAsCommonResponseModel.error?.code)
        val handler = AppErrorHandler(context)
        assertEquals("Sign in first", handler.handleAppException(error).messageContent)
        assertEquals("Sign in first", handler.getErrorMessage(error))
    }
}
