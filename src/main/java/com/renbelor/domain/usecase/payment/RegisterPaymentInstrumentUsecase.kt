/*
 * Registers a payment instrument by forwarding five strings to PaymentRepository.register and
 * returning its Flowable of InvoiceStatus.
 */
package com.renbelor.domain.usecase.payment

import com.renbelor.domain.model.payment.InvoiceStatus
import com.renbelor.domain.repository.payment.PaymentRepository

import io.reactivex.Flowable

import javax.inject.Inject

class RegisterPaymentInstrumentUsecase @Inject constructor(
        private val repository: PaymentRepository
) {

    /**
     * Arguments keep their order, and nothing is validated or reformatted here.
     */
    fun register(number: String, month: String, year: String, verification: String, email: String): Flowable<InvoiceStatus> =
            repository.register(number, month, year, verification, email)
}
