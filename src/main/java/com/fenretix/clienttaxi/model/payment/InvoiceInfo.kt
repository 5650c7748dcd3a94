/*
 * Carries the invoice and card details reported with a payment error as a parcelable value. The
 * companion turns an ErrorInvoice into it by assigning each field one to one.
 */
package com.fenretix.clienttaxi.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.renbelor.domain.model.payment.ErrorInvoice

@Parcelize
data class InvoiceInfo(
    val id: Int?,
    val type: String,
    val message: String,
    val bankCode: Int?,
    val redirectUrl: String?,
    val cardBrand: String,
    val expiredAt: String,
    val firstFour: String,
    val lastFour: String
) : Parcelable {

    companion object {

        /**
         * A null receiver throws IllegalArgumentException rather than returning null, so callers
         * holding a nullable ErrorInvoice must expect that exception.
         */
        fun ErrorInvoice?.toInvoiceInfo(): InvoiceInfo {
            if (this == null) throw IllegalArgumentException("nullable invoice")
            return InvoiceInfo(
                id = id,
                type = type,
                message = message,
                bankCode = bankCode,
                redirectUrl = redirectUrl,
                cardBrand = cardBrand,
                expiredAt = expiredAt,
                firstFour = firstFour,
                lastFour = lastFour
            )
        }
    }
}
