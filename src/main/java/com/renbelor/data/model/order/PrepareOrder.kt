/*
 * Defines the Gson-mapped JSON for preparing an order: a Request with route points, Info flags,
 * comment, promo code, payment method and card verification fields, and a Response returning the
 * new id, an optional opened flag and an optional Invoice.
 */
package com.renbelor.data.model.order

import com.google.gson.annotations.SerializedName
import com.renbelor.data.model.payment.Invoice
import com.renbelor.domain.model.order.WayPoint

interface PrepareOrder {
    /**
     * Each constant's id equals its SerializedName value, so the string Gson writes and the one
     * read from id stay the same; changing one without the other breaks that match.
     */
    enum class Method(val id: String) {
        @SerializedName("cash")
        CASH("cash"),

        @SerializedName("card_bepaid")
        CARD_BEPAID("card_bepaid")
    }

    /**
     * bonus becomes 0 only when the Request is built in Kotlin with that argument left out.
     */
    data class Request(
            @SerializedName("where_from")
            val origin: WayPoint?,
            @SerializedName("where_to")
            val destination: WayPoint?,
            @SerializedName("waypoints")
            val breakpoints: List<WayPoint>?,
            @SerializedName("add_info")
            val info: Info,
            @SerializedName("comment")
            val comment: String,
            @SerializedName("promotional_id")
            val promoCodeId: Long?,
            @SerializedName("pay_method")
            val method: Method,
            @SerializedName("instrument_id")
            val paymentInstrumentId: Int?,
            @SerializedName("encrypted_verification_value")
            val verificationValue: String?,
            @SerializedName("require_three_d_secure_verification")
            val require3dSecure: Int?,
            @SerializedName("use_points")
            val bonus: Int? = 0,
            @SerializedName("show_type")
            val type: String?
    )

    /**
     * Options are sent as Int rather than Boolean; van and business default to null, so callers
     * may leave them out.
     */
    data class Info(
            @SerializedName("no_smoking")
            val noSmoking: Int,
            @SerializedName("with_animals")
            val withPets: Int,
            @SerializedName("many_peoples")
            val van: Int? = null,
            @SerializedName("biznes_car")
            val business: Int? = null
    )

    data class Response(
            @SerializedName("id")
            val id: Long,
            @SerializedName("no_created_but_open")
            val isOpened: Boolean?,
            @SerializedName("invoice")
            val invoice: Invoice?
    )
}
