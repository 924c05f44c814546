/*
 * Shopping contract covering products for a game, carts, orders, shipping addresses, checkout and
 * payment. Network-style calls return Observables of response models. getProduct,
 * getOrdersForStatus and shippingAddress return values directly. Creating and updating an address
 * take the same AddressRequest, and an update also needs the address UUID.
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
import com.melvonix.android.iqtrivia.data.models.OrderItem
import com.melvonix.android.iqtrivia.data.models.OrderStatus
import com.melvonix.android.iqtrivia.data.models.OrdersResponse
import com.melvonix.android.iqtrivia.data.models.Product
import com.melvonix.android.iqtrivia.data.models.ProductAdditionalInfoRequest
import com.melvonix.android.iqtrivia.data.models.ProductsResponse
import com.melvonix.android.iqtrivia.data.models.UpdateCartRequest
import com.melvonix.android.iqtrivia.data.models.UpdateCartResponse

import io.reactivex.Observable

import java.util.UUID

interface IShoppingRepository : IBaseRepository {

    /**
     * Products are requested per game, keyed by the game's UUID.
     */
    fun getProducts(gameUUID: UUID): Observable<ProductsResponse>

    fun getProduct(productUuid: UUID): Product?

    fun getOrders(): Observable<OrdersResponse>

    fun getCarts(): Observable<CartsResponse>

    /**
     * Address list is declared as a property that returns an Observable rather than as a method.
     */
    val addresses: Observable<AddressesResponse>

    /**
     * orderStatus is nullable, so callers may pass null as well as a specific status.
     */
    fun getOrdersForStatus(orderStatus: OrderStatus?): ArrayList<OrderItem>

    /**
     * Nullable, so callers must handle having no shipping address.
     */
    val shippingAddress: Address?

    fun submitProductAdditionalInfos(gameProductUuid : UUID, additionalInfosPayload : ProductAdditionalInfoRequest) : Observable<CommonResponseErrorAsStringModel>

    fun createAddress(address: AddressRequest): Observable<CreateAddressResponse>

    /**
     * Returns CommonResponseErrorAsStringModel, like submitProductAdditionalInfos, whereas
     * createAddress returns CreateAddressResponse.
     */
    fun updateAddress(addressUuid: UUID, address: AddressRequest): Observable<CommonResponseErrorAsStringModel>

    fun checkoutProducts(checkoutRequest: CheckoutRequest): Observable<CheckoutResponse>

    fun updateCart(cartRequest : UpdateCartRequest) : Observable<UpdateCartResponse>

    fun createPayment(paymentRequest : CreatePaymentRequest) : Observable<CreatePaymentResponse>
}
