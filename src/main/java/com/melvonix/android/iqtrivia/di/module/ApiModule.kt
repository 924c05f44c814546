/*
 * Dagger module that builds the app-scoped Retrofit stack in a chain: a logger, then a logging
 * interceptor, then an OkHttpClient that adds the session token, then Retrofit with Gson and a
 * custom call adapter, then IApiHelper. The call adapter wraps RxJava2's adapter, which subscribes
 * on the io scheduler. It turns every Observable error into a RetrofitException. That exception is
 * an HTTP error carrying the response, a not-connected error when an IOException happens while
 * offline, a network error for any other IOException, or an unexpected error for anything else.
 */
package com.melvonix.android.iqtrivia.di.module

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.melvonix.android.framework.ConnectivityState
import com.melvonix.android.framework.authenticate.AuthUser
import com.melvonix.android.framework.extensions.currentNetworkState
import com.melvonix.android.iqtrivia.BuildConfig
import com.melvonix.android.iqtrivia.data.network.IApiHelper
import com.melvonix.android.iqtrivia.data.network.IQTriviaRestClient
import com.melvonix.android.iqtrivia.data.network.RetrofitException
import com.melvonix.android.iqtrivia.di.qualifiers.ApplicationContext
import com.melvonix.android.iqtrivia.di.scopes.ApplicationScope
import dagger.Module
import dagger.Provides
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

@Module
class ApiModule {

    @Provides
    @ApplicationScope
    internal fun provideLogger(): HttpLoggingInterceptor.Logger {
        // Sends each log line to Logcat at debug level under the tag "API".
        return HttpLoggingInterceptor.Logger { message -> Log.d("API", message) }
    }

    @Provides
    @ApplicationScope
    fun httpLoggingInterceptor(logger: HttpLoggingInterceptor.Logger): HttpLoggingInterceptor {
        // Full request and response bodies are logged only when BuildConfig.IS_DEBUG is set;
        // otherwise the level is NONE and the logger receives nothing.
        return HttpLoggingInterceptor(logger).setLevel(
            if (BuildConfig.IS_DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
    }

    /**
     * Sends the signed-in user's session token with every call.
     */
    @Provides
    @ApplicationScope
    fun okHttpClient(logging: HttpLoggingInterceptor): OkHttpClient {
        // Connect and read timeouts use NETWORK_CALL_TIMEOUT seconds; the write timeout stays at
        // OkHttp's default.
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // The header is read from AuthUser.current() as each request goes out, so signing
                // in or out takes effect on the next call without rebuilding the client. With no
                // session, no header is added. This interceptor is added before the logging one,
                // so the logged request already carries the header.
                AuthUser.current().session?.let { request.header("Authorization", "Bearer " + it.token) }
                chain.proceed(request.build())
            }
            .addInterceptor(logging)
            .connectTimeout(IApiHelper.NETWORK_CALL_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .readTimeout(IApiHelper.NETWORK_CALL_TIMEOUT.toLong(), TimeUnit.SECONDS)
            .build()
    }

    /**
     * Every IApiHelper path is a full @Url; failed calls arrive as RetrofitException.
     */
    @Provides
    @ApplicationScope
    fun retrofit(okHttpClient: OkHttpClient, @ApplicationContext context: Context, gson: Gson): Retrofit {
        // Retrofit needs a base ending in "/", and BASE_URL is stored without one, hence the added
        // slash. The base is read once, when this app-scoped Retrofit is built.
        return Retrofit.Builder()
            .baseUrl(IQTriviaRestClient.BASE_URL + "/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RetrofitExceptionCallAdapterFactory(context))
            .build()
    }

    @Provides
    @ApplicationScope
    internal fun provideApiHelper(retrofit: Retrofit): IApiHelper {
        return IApiHelper.create(retrofit)
    }

    private class RetrofitExceptionCallAdapterFactory(private val context: Context) : CallAdapter.Factory() {
        /**
         * Created with Schedulers.io(), so every call is subscribed on the io scheduler.
         */
        private val rxFactory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())

        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            @Suppress("UNCHECKED_CAST")
            val adapter = rxFactory.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null

            return object : CallAdapter<Any, Any> {
                override fun responseType(): Type = adapter.responseType()

                override fun adapt(call: Call<Any>): Any {
                    // Expects each adapted value to be an Observable; a return type the RxJava2
                    // factory adapts to another Rx type would fail this cast.
                    return (adapter.adapt(call) as Observable<*>).onErrorResumeNext { error: Throwable ->
                        Observable.error(toRetrofitException(error, retrofit))
                    }
                }
            }
        }

        /**
         * The order of the cases matters: the offline IOException case must come before the
         * general one. Example: a socket timeout with Wi-Fi up becomes networkError, but the same
         * timeout with no network becomes networkNotConnectedError. An HttpException with no
         * response gives a null URL.
         */
        private fun toRetrofitException(error: Throwable, retrofit: Retrofit): RetrofitException = when {
            error is HttpException -> error.response().let {
                RetrofitException.httpError(it?.raw()?.request()?.url()?.toString(), it, retrofit)
            }
            error is IOException && context.currentNetworkState == ConnectivityState.NONE ->
                RetrofitException.networkNotConnectedError()
            error is IOException -> RetrofitException.networkError(error)
            else -> RetrofitException.unexpectedError(error)
        }
    }
}
