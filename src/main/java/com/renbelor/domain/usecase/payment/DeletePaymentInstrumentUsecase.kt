/*
 * Passes an id unchanged to PaymentRepository.deleteInstrument and returns that call's result,
 * with its type inferred from the repository.
 */
package com.renbelor.domain.usecase.payment

import com.renbelor.domain.repository.payment.PaymentRepository

import javax.inject.Inject

class DeletePaymentInstrumentUsecase @Inject constructor(
        private val repository: PaymentRepository
) {

    fun delete(id: Int) =
            repository.deleteInstrument(id)
}
