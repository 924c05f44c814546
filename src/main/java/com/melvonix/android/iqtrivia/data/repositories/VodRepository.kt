/*
 * Serves video-on-demand data through IApiHelper and keeps two in-memory caches, one for the video
 * list and one for the products of the most recently fetched entity. getVodVideos fills the video
 * cache that getVodVideo searches synchronously, so lookups return null until a list has been
 * loaded. Products come from the cache when any cached product matches the requested uuid;
 * otherwise they are fetched and cached.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.CommonResponseErrorAsStringModel
import com.melvonix.android.iqtrivia.data.models.GameProduct
import com.melvonix.android.iqtrivia.data.models.ProductsResponse
import com.melvonix.android.iqtrivia.data.models.UpdateVodVideoRequest
import com.melvonix.android.iqtrivia.data.models.VodVideo
import com.melvonix.android.iqtrivia.data.network.IApiHelper
import com.melvonix.android.iqtrivia.data.network.IQTriviaRestClient.Companion.BASE_URL
import com.melvonix.android.iqtrivia.di.scopes.ApplicationScope

import io.reactivex.Observable

import java.util.UUID

import javax.inject.Inject

@ApplicationScope
class VodRepository @Inject constructor(
    var apiHelper: IApiHelper,
    var userRepository: UserRepository
) : BaseRepository(), IVodRepository {

    private var cachedVodVideos: ArrayList<VodVideo> = ArrayList()
    private var cachedProducts: ArrayList<GameProduct> = ArrayList()

    override fun clearRepository() {
        // Do nothing.
    }

    override fun getProducts(uuid: UUID): Observable<ProductsResponse> {
        // A cache hit needs only one product with this entity uuid, and the response then holds a
        // fresh copy of every matching product.
        val products = cachedProducts.firstOrNull {
            it.entityUuid == uuid
        }

        return if (products != null) {
            Observable.just(ProductsResponse(true, null, null, ArrayList(cachedProducts.filter {
                it.entityUuid == uuid
            })))
        } else {
            apiHelper
                .getProducts("$BASE_URL/api/vod/$uuid/products", buildGetCallParameters())
                .doOnNext { response ->
                    if (response.success) {
                        cachedProducts.apply {
                            // clear() empties the old list before the field is pointed at the
                            // response's list. The cache therefore holds only the latest entity's
                            // products, and asking for another uuid replaces them.
                            clear()
                            cachedProducts = response.products!!
                        }
                    }
                }
        }
    }

    /**
     * Searches only the cache and returns null for an unknown id or before getVodVideos has
     * emitted.
     */
    override fun getVodVideo(id: UUID): VodVideo? {
        return cachedVodVideos.firstOrNull {
            it.uuid == id
        }
    }

    override fun getVodVideos(forceRefresh: Boolean): Observable<ArrayList<VodVideo>> {
       return if (!forceRefresh && cachedVodVideos.isNotEmpty()) {
           // fromArray with the list as its one argument emits the whole list as a single item,
           // the same shape the network branch emits.
           Observable.fromArray(cachedVodVideos)
       } else {
           apiHelper
               .getVodVideos("$BASE_URL/api/vod/video", buildGetCallParameters())
               .map {
                   it.data
               }
               .doOnNext {
                   // The list is refilled in place rather than reassigned, so the cache keeps the
                   // same list object.
                   cachedVodVideos.clear()
                   cachedVodVideos.addAll(it)
               }
       }
    }

    override fun updateVideoInfo(
        videoId: String,
        updateVodVideoRequest: UpdateVodVideoRequest
    ): Observable<CommonResponseErrorAsStringModel> {
        // Only the type property of the request is sent, as a one-entry map keyed "type".
        return apiHelper.updateVodVideo("$BASE_URL/api/vod/info/$videoId", mapOf("type" to updateVodVideoRequest.type))
    }
}
