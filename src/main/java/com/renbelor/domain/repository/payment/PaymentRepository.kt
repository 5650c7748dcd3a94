/*
 * Declares the payment operations a data layer must supply, each result delivered as an RxJava
 * stream rather than as a direct value.
 */
package com.renbelor.domain.repository.payment

import com.renbelor.domain.model.payment.InvoiceStatus
import com.renbelor.domain.model.payment.UserPaymentInstrument

import io.reactivex.Flowable
import io.reactivex.Single

interface PaymentRepository {
    fun register(number: String,
                 month: String,
                 year: String,
                 verification: String,
                 email: String): Flowable<InvoiceStatus>

    fun getAllPaymentInstruments(): Flowable<List<UserPaymentInstrument>>
    fun deleteInstrument(id: Int): Flowable<Int>
    /**
     * Returns a Single, unlike the other members, so callers get one value or an error.
     */
    fun changePaymentInstrumentForOrder(instrumentId: Int): Single<Any>
}
