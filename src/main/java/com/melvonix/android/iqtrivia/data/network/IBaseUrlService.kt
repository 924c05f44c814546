/*
 * Contract for Rx checks that report base URL status as a Boolean.
 */
package com.melvonix.android.iqtrivia.data.network

import io.reactivex.Observable

interface IBaseUrlService {
    fun checkForActiveBase(): Observable<Boolean>
    fun checkBaseUrl(): Observable<Boolean>
}
