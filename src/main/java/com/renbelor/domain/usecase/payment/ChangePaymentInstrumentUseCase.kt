/*
 * Passes an id unchanged to PaymentRepository.changePaymentInstrumentForOrder and returns whatever
 * that call returns.
 */
package com.renbelor.domain.usecase.payment

import com.renbelor.domain.repository.payment.PaymentRepository

import javax.inject.Inject

class ChangePaymentInstrumentUseCase @Inject constructor(
        private val repository: PaymentRepository
) {

    fun change(id: Int) =
            repository.changePaymentInstrumentForOrder(id)
}
