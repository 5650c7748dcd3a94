/*
 * Declares the Retrofit endpoints of the client backend: version check, profile, payment
 * instruments, promo codes, order history, drivers and each step of an order. Most paths are built
 * from routeUrl, and most replies are wrapped in BaseResponse; tokenize, changePaymentInstrument
 * and recovery return their types directly. Every call returns a Flowable, so the request runs
 * when it is subscribed to. Kotlin default arguments fill fixed query values and empty bodies at
 * the call site, so Retrofit always receives explicit values.
 */
package com.renbelor.data.network.service

import com.renbelor.data.model.BaseResponse
import com.renbelor.data.model.account.EditUser
import com.renbelor.data.model.account.User
import com.renbelor.data.model.history.OrderHistory
import com.renbelor.data.model.info.DriversAround
import com.renbelor.data.model.order.ContinueCreateOrder
import com.renbelor.data.model.order.ContinueOrder
import com.renbelor.data.model.order.Cost
import com.renbelor.data.model.order.OrderChain
import com.renbelor.data.model.order.PrepareOrder
import com.renbelor.data.model.payment.BePaidTokenize
import com.renbelor.data.model.payment.ChangePaymentInstrument
import com.renbelor.data.model.payment.InvoiceResponse
import com.renbelor.data.model.payment.Records
import com.renbelor.data.model.payment.RegisterPaymentInstrument
import com.renbelor.data.model.promotional.PromoCode
import com.renbelor.data.model.recovery.Restored
import com.renbelor.data.model.support.SupportFeedback
import com.renbelor.data.model.updates.CheckVersion

import io.reactivex.Flowable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

interface iQApiService {

    /**
     * It must be const because annotation arguments accept only compile-time constants.
     */
    companion object {
        private const val routeUrl: String = "/iqapi/client"
    }

    /**
     * A class with no properties, passed as the body of POST endpoints that send no input of their
     * own.
     */
    class EmptyBody

    /**
     * The literal path equals routeUrl plus /check-version. Only version must be supplied; device,
     * type and userId default to android, client and 1. The userInt parameter is sent under the
     * name userId.
     */
    @GET("/iqapi/client/check-version")
    fun checkVersion(
        @Query("device") device: String = "android",
        @Query("type") type: String = "client",
        @Query("userId") userInt: Int = 1,
        @Query("version") version: String
    ): Flowable<BaseResponse<CheckVersion>>

    @GET("$routeUrl/get-profile")
    fun getUserProfile(): Flowable<BaseResponse<User>>

    @POST("$routeUrl/change-data")
    fun editUserProfile(@Body user: EditUser): Flowable<BaseResponse<User>>

    /**
     * This list request is a POST with an empty body rather than a GET, so callers may invoke it
     * with no arguments.
     */
    @POST("$routeUrl/wallet-be-paid")
    fun getAllPaymentInstruments(@Body request: EmptyBody = EmptyBody()): Flowable<BaseResponse<Records>>

    @POST("$routeUrl/add-payment-instrument")
    fun registerPaymentInstrument(@Body request: RegisterPaymentInstrument.Request): Flowable<BaseResponse<RegisterPaymentInstrument.Response>>

    /**
     * Although it is a POST, the id travels as a query parameter and no body is declared.
     */
    @POST("$routeUrl/delete-payment-instrument")
    fun deletePaymentInstrument(@Query("id") id: Int): Flowable<BaseResponse<Any>>

    @POST("$routeUrl/order-history")
    fun getOrderHistory(@Body request: OrderHistory.Request): Flowable<BaseResponse<List<OrderHistory.Response>>>

    @POST("$routeUrl/new-Testimonial")
    fun leaveSupportFeedback(@Body request: SupportFeedback.Request): Flowable<BaseResponse<SupportFeedback.Response>>

    @POST("$routeUrl/get-drivers-around")
    fun getDriversAround(@Body request: DriversAround.Request): Flowable<BaseResponse<DriversAround.Response>>

    @POST
    fun tokenize(@Body request: BePaidTokenize, @Url url: String = "https://gateway.bepaid.by/v2/credit_cards"): Flowable<BePaidTokenize.Response>

    /**
     * Removing and adding favorites both use GET with the driver id sent as the id query
     * parameter.
     */
    @GET("$routeUrl/remove-driver-from-favorites")
    fun removeFromFavorite(@Query("id") driverId: Int): Flowable<BaseResponse<Any>>

    @GET("$routeUrl/add-driver-to-favorites")
    fun addToFavorite(@Query("id") driverId: Int): Flowable<BaseResponse<Any>>

    @POST("$routeUrl/prepare-order")
    fun prepareOrder(@Body request: PrepareOrder.Request): Flowable<BaseResponse<PrepareOrder.Response>>

    @POST("$routeUrl/order-cost")
    fun getOrderCost(@Body request: Cost.Request): Flowable<BaseResponse<Cost.Response>>

    @POST("$routeUrl/promotional-code-list")
    fun getAllPromotionalCodes(@Body request: EmptyBody = EmptyBody()): Flowable<BaseResponse<List<PromoCode>>>

    @POST("$routeUrl/register-promotional-code")
    fun registerPromotionalCode(@Body code: PromoCode.Register): Flowable<BaseResponse<PromoCode>>

    /**
     * The order calls from here on each take their own request type, mostly nested in OrderChain.
     * Replies with no useful payload are typed BaseResponse<Any>.
     */
    @POST("$routeUrl/pay-done-order")
    fun pay(@Body request: OrderChain.PayDoneRequest): Flowable<BaseResponse<InvoiceResponse>>

    @POST("$routeUrl/will-be-going")
    fun goingOut(@Body request: OrderChain.GoingOutRequest): Flowable<BaseResponse<Any>>

    @POST("$routeUrl/listen-active-order")
    fun listenActiveOrder(@Body request: OrderChain.ListenActiveOrderRequest): Flowable<BaseResponse<OrderChain.ListenActiveOrderResponse>>

    @POST("$routeUrl/cancel-order")
    fun cancelOrder(@Body request: OrderChain.CancelOrderRequest): Flowable<BaseResponse<Any>>

    @POST("$routeUrl/cancel-offer")
    fun cancelOffer(@Body request: OrderChain.CancelOfferRequest): Flowable<BaseResponse<Any>>

    @POST("$routeUrl/remove-order")
    fun removeOrder(@Body request: OrderChain.RemoveOrderRequest): Flowable<BaseResponse<Any>>

    @POST("$routeUrl/parse-offers")
    fun parseOffers(@Body request: OrderChain.ParseOffersRequest): Flowable<BaseResponse<OrderChain.ParseOffersResponse>>

    @POST("$routeUrl/accept-offer")
    fun acceptOffer(@Body request: OrderChain.AcceptOfferRequest): Flowable<BaseResponse<OrderChain.AcceptOfferResponse>>

    @POST("$routeUrl/continue-create-order")
    fun continueCreateOrder(@Body request: ContinueCreateOrder.Request): Flowable<BaseResponse<Any>>

    @POST("$routeUrl/continue-order")
    fun continueOrder(@Body request: ContinueOrder.Request): Flowable<BaseResponse<Any>>

    @POST("$routeUrl/vote")
    fun vote(@Body request: OrderChain.VoteRequest): Flowable<BaseResponse<OrderChain.VoteResponse>>

    /**
     * Unlike its neighbours, this reply is not wrapped in BaseResponse, so the caller gets
     * whatever the converter produces for Any.
     */
    @POST("$routeUrl/change-instrument-for-last-order")
    fun changePaymentInstrument(@Body request: ChangePaymentInstrument): Flowable<Any>

    @Multipart
    @POST("$routeUrl/save-avatar")
    fun uploadAvatar(@Part avatar: MultipartBody.Part): Flowable<BaseResponse<Any>>

    /**
     * The path sits outside routeUrl, and the reply is a bare list rather than a BaseResponse.
     */
    @GET("/v3/orders/list_active_v2")
    fun recovery(): Flowable<List<Restored>>
}
