/*
 * Returns the repository's Flowable of payment-instrument lists directly, adding no mapping,
 * caching or scheduling of its own.
 */
package com.renbelor.domain.usecase.payment

import com.renbelor.domain.model.payment.UserPaymentInstrument
import com.renbelor.domain.repository.payment.PaymentRepository

import io.reactivex.Flowable

import javax.inject.Inject

class GetAllPaymentInstrumentsUsecase @Inject constructor(
        private val repository: PaymentRepository
) {

    /**
     * Callers must subscribe to receive any lists.
     */
    fun get(): Flowable<List<UserPaymentInstrument>> =
            repository.getAllPaymentInstruments()
}
