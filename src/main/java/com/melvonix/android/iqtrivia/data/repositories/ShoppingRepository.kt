/*
 * Builds each shopping or payment endpoint URL from IQTriviaRestClient.BASE_URL and hands the
 * request to apiHelper, returning its Observable to the caller. Some calls add side effects with
 * doOnNext, which run only when the Observable is subscribed and emits a successful response.
 * Address calls save a shipping address through preferenceHelper. Order and product calls replace
 * in-memory caches. getOrdersForStatus and getProduct read those caches synchronously, so they
 * return an empty list or null until getOrders or getProducts has emitted a success.
 */
package com.melvonix.android.iqtrivia.data.repositories

import com.melvonix.android.iqtrivia.data.models.Address
import com.melvonix.android.iqtrivia.data.models.AddressRequest
import com.melvonix.android.iqtrivia.data.models.AddressesResponse
import com.melvonix.android.iqtrivia.data.models.CartsResponse
import com.melvonix.android.iqtrivia.data.models.CheckoutRequest
import com.melvonix.android.iqtrivia.data.models.CheckoutResponse
import com.melvonix.android.iqtrivia.data.models.CommonResponseErrorAsStringModel
import com.melvonix.android.iqtrivia.data.models.CreateAddressResponse
import com.melvonix.android.iqtrivia.data.models.CreatePaymentRequest
import com.melvonix.android.iqtrivia.data.models.CreatePaymentResponse
import com.melvonix.android.iqtrivia.data.models.GameProduct
import com.melvonix.android.iqtrivia.data.models.OrderItem
import com.melvonix.android.iqtrivia.data.models.OrderStatus
import com.melvonix.android.iqtrivia.data.models.OrdersResponse
import com.melvonix.android.iqtrivia.data.models.Product
import com.melvonix.android.iqtrivia.data.models.ProductAdditionalInfoRequest
import com.melvonix.android.iqtrivia.data.models.ProductsResponse
import com.melvonix.android.iqtrivia.data.models.UpdateCartRequest
import com.melvonix.android.iqtrivia.data.models.UpdateCartResponse
import com.melvonix.android.iqtrivia.data.network.IApiHelper
import com.melvonix.android.iqtrivia.data.network.IQTriviaRestClient
import com.melvonix.android.iqtrivia.data.prefs.IPreferencesHelper
import com.melvonix.android.iqtrivia.di.scopes.ApplicationScope

import io.reactivex.Observable

import java.util.UUID

import javax.inject.Inject

@ApplicationScope
class ShoppingRepository @Inject constructor(
    var apiHelper: IApiHelper,
    var preferenceHelper: IPreferencesHelper,
    var userRepository: UserRepository
) : BaseRepository(), IShoppingRepository {

    /**
     * Replaced wholesale on each successful getOrders emission and read by getOrdersForStatus;
     * stays empty until then.
     */
    private var cachedOrders: ArrayList<OrderItem> = ArrayList()
    /**
     * Holds only the product list from the latest successful getProducts response; it serves
     * getProduct lookups and lets getProducts skip the network for a game already present.
     */
    private var cachedProducts: ArrayList<GameProduct> = ArrayList()

    /**
     * Private function
     */
    private fun setShippingAddress(address: Address?) {
        // The shippingAddress getter reads this value back from preferences.
        preferenceHelper.setShippingAddress(address)
    }

    /**
     * Public function
     */
    override fun clearRepository() {

    }

    override fun checkoutProducts(checkoutRequest: CheckoutRequest): Observable<CheckoutResponse> {

        val callUrl = IQTriviaRestClient.BASE_URL + "/api/shopping/order/checkout"

        return apiHelper.checkoutProduct(callUrl, checkoutRequest)
    }

    override fun createAddress(address: AddressRequest): Observable<CreateAddressResponse> {

        val callUrl = IQTriviaRestClient.BASE_URL + "/api/shopping/address"

        // A successful response must carry an address; the `!!` throws NullPointerException inside
        // doOnNext otherwise, and that error reaches the subscriber.
        return apiHelper.createAddress(callUrl, address).doOnNext { response ->

            if (response.success) {
                setShippingAddress(response.address!!)
            }
        }
    }

    override fun createPayment(paymentRequest: CreatePaymentRequest): Observable<CreatePaymentResponse> {

        val callUrl = IQTriviaRestClient.BASE_URL + "/api/payment/create/"

        return apiHelper.createPayment(callUrl, paymentRequest)
    }

    override val addresses: Observable<AddressesResponse> get() {

        val callUrl = IQTriviaRestClient.BASE_URL + "/api/shopping/address"

        return apiHelper.getAddresses(callUrl, buildGetCallParameters()).doOnNext { response ->

            if (response.success) {
                // Only the first returned address is saved. A null or empty list leaves the stored
                // shipping address unchanged.
                val address = response.addresses
                if (address != null && address.isNotEmpty()) {
                    // just get the first address only
                    setShippingAddress(address[0])
                }
            }
        }
    }

    override fun getCarts(): Observable<CartsResponse> {

        val callUrl = IQTriviaRestClient.BASE_URL + "/api/shopping/cart"

        return apiHelper.getCarts(callUrl, buildGetCallParameters())
    }

    override fun getOrders(): Observable<OrdersResponse> {

        val callUrl = IQTriviaRestClient.BASE_URL + "/api/shopping/order"

        return apiHelper.getOrders(callUrl, buildGetCallParameters()).doOnNext { response ->

            if (response.success!!) {

                // The cache is replaced, not merged. Both success and orderItems must be non-null
                // here, or the `!!` errors the stream.
                cachedOrders.clear()
                cachedOrders = response.orderItems!!

            }
        }
    }

    override fun getOrdersForStatus(orderStatus: OrderStatus?): ArrayList<OrderItem> {
        // The result is always a new list, so callers cannot change the cache. For example, with
        // cached statuses [A, B, A] and a status of A, two orders come back; a null status returns
        // all three.
        val orders: List<OrderItem> = cachedOrders

        if(orderStatus != null){
            return ArrayList(orders.filter { orderStatus.status == it.status })
        }

        return ArrayList(cachedOrders)
    }

    override fun getProduct(productUuid: UUID): Product? {

        // Linear search over the cached products; returns null if no successful getProducts has
        // emitted a matching productUuid.
        return cachedProducts.firstOrNull {
            it.productUuid == productUuid
        }?.product

    }

    override fun getProducts(gameUUID: UUID): Observable<ProductsResponse> {

        val isProductsCached = cachedProducts.firstOrNull { it.gameUuid == gameUUID }

        if (isProductsCached != null) {

            val products = cachedProducts.filter { it.gameUuid == gameUUID }

            return Observable.just(ProductsResponse(true, null, null, ArrayList(products)))
        }

        val callUrl = IQTriviaRestClient.BASE_URL + "/api/shopping/games/$gameUUID/products"

        return apiHelper.getProducts(callUrl, buildGetCallParameters()).doOnNext { response ->

            if (response.success) {

                cachedProducts.clear()
                cachedProducts = response.products!!

            }
        }
    }

    /**
     * Returns the last address saved by setShippingAddress, or whatever preferenceHelper holds if
     * nothing was saved.
     */
    override val shippingAddress: Address? get() {
        return preferenceHelper.getShippingAddress()
    }

    override fun submitProductAdditionalInfos(gameProductUuid: UUID, additionalInfosPayload: ProductAdditionalInfoRequest): Observable<CommonResponseErrorAsStringModel> {

        val callUrl = IQTriviaRestClient.BASE_URL + "/api/shopping/cart/$gameProductUuid/info"

        return apiHelper.submitProductAdditionalInfo(callUrl, additionalInfosPayload)
    }

    override fun updateAddress(addressUuid: UUID, address: AddressRequest): Observable<CommonResponseErrorAsStringModel> {

        val callUrl = IQTriviaRestClient.BASE_URL + "/api/shopping/address/$addressUuid"

        return apiHelper.updateAddress(callUrl, address).doOnNext { response ->

            if (response.success == true) {
                // The stored address is rebuilt from the request fields and the path UUID. `==
                // true` treats a null success flag as failure.
                setShippingAddress(Address(addressUuid, address.name, address.address, address.email,
                        address.phoneNumber, address.postCode, address.district))
            }

        }

    }

    override fun updateCart(cartRequest: UpdateCartRequest): Observable<UpdateCartResponse> {

        val callUrl = IQTriviaRestClient.BASE_URL + "/api/shopping/cart/update"

        return apiHelper.updateCart(callUrl, cartRequest)
    }
}
