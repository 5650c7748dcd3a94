/*
 * Holds an order-preparation result: a nullable id, a status, and an invoice that defaults to
 * null.
 */
package com.renbelor.domain.model.order.prepare

import com.renbelor.domain.model.payment.ErrorInvoice

data class PrepareOrderInfo(
    val id: Long?,
    val status: Status,
    val invoice: ErrorInvoice? = null
) {
    /**
     * Six outcomes: success, a generic error, and four specific payment cases.
     */
    enum class Status {
        SUCCESS,
        ADDITIONAL_AUTH_REQUIRED,
        INCORRECT_PAYMENT_INSTRUMENT_TYPE,
        INCORRECT_CARD_VERIFICATION_CODE,
        INSUFFICIENT_FUNDS,
        ERROR,
    }
}
