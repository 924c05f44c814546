/*
 * Declares the repository contract for Vod videos and their products. Listing, updating and
 * product calls return Observables, while a single video is looked up by UUID synchronously and
 * may come back null.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.CommonResponseErrorAsStringModel
import com.melvonix.android.iqtrivia.data.models.ProductsResponse
import com.melvonix.android.iqtrivia.data.models.UpdateVodVideoRequest
import com.melvonix.android.iqtrivia.data.models.VodVideo

import io.reactivex.Observable

import java.util.UUID

interface IVodRepository : IBaseRepository {
    fun getVodVideos(forceRefresh: Boolean): Observable<ArrayList<VodVideo>>
    fun getVodVideo(id: UUID): VodVideo?
    fun updateVideoInfo(videoId: String, updateVodVideoRequest: UpdateVodVideoRequest): Observable<CommonResponseErrorAsStringModel>
    fun getProducts(uuid: UUID): Observable<ProductsResponse>
}
