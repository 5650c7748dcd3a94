/*
 * Describes an invoice as Gson reads it: fields bind to snake_case keys, status decodes through
 * the nested enum, and instrument holds a PaymentInstrument; only id and bank_code are nullable.
 */
package com.renbelor.data.model.payment

import com.google.gson.annotations.SerializedName

/**
 *
 * This class describes payment invoice object
 *
 */
data class Invoice(@SerializedName("id") val id: Int?,
                   @SerializedName("ref_id") val refId: Int,
                   @SerializedName("type") val type: String,
                   @SerializedName("amount") val amount: Float,
                   @SerializedName("status") val status: Status,
                   @SerializedName("message") val message: String,
                   @SerializedName("bank_code") val code: Int?,
                   @SerializedName("uid") val uid: String,
                   @SerializedName("redirect_url") val redirectUrl: String,
                   @SerializedName("instrument") val instrument: PaymentInstrument) {
    /**
     *
     * Describes available statuses type that returns after invoice creation
     *
     */
    enum class Status {
        /**
         * The wire value successful differs from the constant name SUCCESS, and Gson uses it both
         * ways.
         */
        @SerializedName("successful") SUCCESS,
        /**
         * Any status string not listed here leaves status null after Gson parsing.
         */
        @SerializedName("incomplete") INCOMPLETE,
        @SerializedName("failed") FAILED,
        @SerializedName("error") ERROR,
        @SerializedName("pending") PENDING
    }
}
