package com.renbelor.data.model.payment

import com.google.gson.annotations.SerializedName

/**
 *
 * This class describes payment instrument object
 *
 */
data class PaymentInstrument(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String,
    @SerializedName("holder") val holder: String,
    @SerializedName("creditCard") val creditCard: CreditCard,
    @SerializedName("brand") val brand: String,
    val email: String?
) {
    /**
     *
     * This class describes a payment credit card instrument object
     *
     */
    data class CreditCard(@SerializedName("maskedPan") val mask: String,
                          @SerializedName("expiration") val expiration: String)
}
