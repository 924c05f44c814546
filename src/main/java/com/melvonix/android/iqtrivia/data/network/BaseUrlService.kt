package com.melvonix.android.iqtrivia.data.network

import com.melvonix.android.iqtrivia.BuildConfig
import com.melvonix.android.iqtrivia.data.repositories.IGameRepository
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Asks the server for the REST and socket base URLs in use and switches the app over to them.
 */
class BaseUrlService @Inject constructor(
    gameRepository: IGameRepository,
    private val apiHelper: IApiHelper
) : IBaseUrlService {

    companion object {
        /**
         * Socket bases until the server names one; the system properties "SOCKET_URL" and
         * "CHAT_SOCKET_URL" override BuildConfig.SOCKET_URL.
         */
        val INACTIVE_SOCKET_URL: String = System.getProperty("SOCKET_URL", BuildConfig.SOCKET_URL)
        val CHAT_SOCKET_URL: String = System.getProperty("CHAT_SOCKET_URL", INACTIVE_SOCKET_URL)
        val CHAT_API_URL: String get() = IQTriviaRestClient.BASE_URL + "/api/chat/comment"
        val BASE_PRODUCT_IMAGE_URL: String get() = IQTriviaRestClient.BASE_URL + "/product-images"
    }

    /**
     * Takes over the URLs the server answers; emits true when the socket moved to a new base.
     */
    override fun checkBaseUrl(): Observable<Boolean> {
        return apiHelper.getBaseUrl(IQTriviaRestClient.BASE_URL + "/api/base-url").flatMap { response ->
            response.baseUrl?.let { IQTriviaRestClient.BASE_URL = it.trimEnd('/') }

            val socketUrl = response.socketUrl
            if (socketUrl == null || socketUrl == IQTriviaSocketClient.SOCKET_URL) {
                Observable.just(false)
            } else {
                IQTriviaSocketClient.SOCKET_URL = socketUrl
                IQTriviaSocketClient.updateSocketUrl()
            }
        }
    }

    /**
     * Checks the base URLs first while the socket still stands on the inactive base.
     */
    override fun checkForActiveBase(): Observable<Boolean> {
        return if (IQTriviaSocketClient.SOCKET_URL == INACTIVE_SOCKET_URL) checkBaseUrl() else Observable.just(true)
    }
}
