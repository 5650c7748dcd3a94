/*
 * Holds the request and response bodies for registering a card as a payment instrument, with Gson
 * mapping each field to the snake_case key in its annotation.
 */
package com.renbelor.data.model.payment

import com.google.gson.annotations.SerializedName

class RegisterPaymentInstrument {

    /**
     * Carries only the card's first six and last four digits, plus a token and an encrypted
     * verification value; email falls back to a fixed address when not passed.
     */
    data class Request(
        @SerializedName("type") val type: String,
        @SerializedName("stamp") val stamp: String,
        @SerializedName("holder") val holder: String?,
        @SerializedName("first_6") val firstDigits: String,
        @SerializedName("last_4") val lastDigits: String,
        @SerializedName("brand") val brand: String,
        @SerializedName("exp_month") val expiredMonth: Int,
        @SerializedName("exp_year") val expiredYear: Int,
        @SerializedName("token") val token: String,
        @SerializedName("encrypted_verification_value") val verificationValue: String,
        @SerializedName("email") val email: String = "test.email@mail.example"
    )

    /**
     * The reply holds only the resulting invoice.
     */
    data class Response(
        @SerializedName("invoice") val invoice: Invoice
    )
}
