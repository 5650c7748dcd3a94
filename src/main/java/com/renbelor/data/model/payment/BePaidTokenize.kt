package com.renbelor.data.model.payment

import com.google.gson.annotations.SerializedName

/**
 *
 * This class wraps a request to BePaid API instance for tokenize credit card data
 *
 */
class BePaidTokenize(@SerializedName("request") val request: Request) {

    /**
     *
     * This request body for BePaid API instance for credit card tokenization
     *
     */
    data class Request(@SerializedName("number") val number: String,
                       @SerializedName("exp_month") val expiredMonth: String,
                       @SerializedName("exp_year") val expiredYear: String,
                       @SerializedName("verification_value") val verification: String,
                       @SerializedName("public_key") val publicKey: String = "YOUR_BEPAID_PUBLIC_KEY")

    /**
     *
     * This response body of BePaid API instance for credit card tokenization
     *
     */
    data class Response(@SerializedName("holder") val holder: String?,
                        @SerializedName("stamp") val stamp: String,
                        @SerializedName("token") val token: String,
                        @SerializedName("brand") val brand: String,
                        @SerializedName("last_4") val lastDigits: String,
                        @SerializedName("first_1") val firstDigits: String,
                        @SerializedName("exp_month") val expiredMonth: Int,
                        @SerializedName("exp_year") val expiredYear: Int)
}
