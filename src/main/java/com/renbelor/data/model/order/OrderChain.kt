/*
 * Groups the bodies sent to and received from the server for order actions. These cover removing,
 * cancelling and going out on an order, accepting, cancelling and fetching offers, polling an
 * active order's status and position, confirming payment and rating the driver. Each nested class
 * only holds data, and its @SerializedName annotations set the JSON keys, so property names can
 * differ from the keys (lat is sent as latitude). Some replies embed Offer, Invoice and Taximeter
 * types from other model packages.
 */
package com.renbelor.data.model.order

import com.google.gson.annotations.SerializedName
import com.renbelor.data.model.offer.Offer
import com.renbelor.data.model.payment.Invoice
import com.renbelor.data.model.taximeter.Taximeter

/**
 * Has no members of its own and serves only to group the nested classes under one name.
 */
interface OrderChain {
    data class RemoveOrderRequest(@SerializedName(value = "order_id")       val id: Long)
    /**
     * Has no fields, so Gson ignores every key in the reply and the object only shows that a
     * response arrived.
     */
    class AcceptOfferResponse
    /**
     * Invoice, taximeter and notice are nullable, so callers must handle replies that carry none
     * of them alongside the status and position.
     */
    data class ListenActiveOrderResponse(
        @SerializedName("status")       val status: String,
        @SerializedName("latitude")     val lat: Double,
        @SerializedName("longitude")    val lng: Double,
        @SerializedName("distance")     val distance: Float,
        @SerializedName("time")         val time: Int,
        @SerializedName("notice")       val notice: String?,
        @SerializedName("invoice")      val invoice: Invoice?,
        @SerializedName("taximeter")    val taximeter: Taximeter?
    )
    /**
     * Only id, driverId, lat and lng must be given, since status defaults to "accepted" and
     * listenSession to true. The three trip totals are var and start as null, so they can be set
     * after construction.
     */
    data class ListenActiveOrderRequest(
        @SerializedName("order_id")         val id: Long,
        @SerializedName("status")           val status: String = "accepted",
        @SerializedName("driver_id")        val driverId: Int,
        @SerializedName("latitude")         val lat: Double,
        @SerializedName("longitude")        val lng: Double,
        @SerializedName("listen_session")   val listenSession: Boolean = true,
        @SerializedName("total_price")      var totalPrice: Float? = null,
        @SerializedName("total_distance")   var totalDistance: Float? = null,
        @SerializedName("duration_stand")   var durationStand: Float? = null
    )
    /**
     * The 3-D Secure flag is an Int rather than a Boolean, so it is sent as a number.
     */
    data class PayDoneRequest(
        @SerializedName("order_id")                             val orderId: Long,
        @SerializedName("encrypted_verification_value")         val verification: String,
        @SerializedName("require_three_d_secure_verification")  val require3DSecure: Int)
    data class VoteRequest(
        @SerializedName("order_id")                             val orderId: Long,
        @SerializedName("driver_id")                            val driverId: Int,
        @SerializedName("mark")                                 val mark: Float,
        @SerializedName("client_review")                        val review: String?)
    data class VoteResponse(
        @SerializedName("rating")                               val rate: Float,
        @SerializedName("count_voting")                         val count: Int,
        @SerializedName("sum_marks")                            val totalMarks: Float)
    data class CancelOrderRequest(
        @SerializedName(value = "order_id")     val id: Long,
        @SerializedName(value = "reason")       val reason: String
    )
    data class CancelOfferRequest(
        @SerializedName(value = "offer_id")     val id: Long
    )
    data class AcceptOfferRequest(
        @SerializedName(value = "offer_id")     val id: Long
    )
    /**
     * Both lists are nullable and mutable, so a caller may send null or add ids after building the
     * request.
     */
    data class ParseOffersRequest(
        @SerializedName(value = "order_id")     val id: Long,
        @SerializedName(value = "id_offers")    val offers: MutableList<Long>?,
        @SerializedName(value = "delivery_data")val delivery: MutableList<Int>?
    )
    /**
     * Removed offers come back only as Long ids in deactivated, while new and changed offers
     * arrive as full Offer objects.
     */
    data class ParseOffersResponse(
        @SerializedName("offers")               val offers: List<Offer>,
        @SerializedName("changed")              val changed: List<Offer>,
        @SerializedName("deactive_id")          val deactivated: List<Long>
    )
    data class GoingOutRequest(
        @SerializedName(value = "order_id")     val id: Long
    )
}
