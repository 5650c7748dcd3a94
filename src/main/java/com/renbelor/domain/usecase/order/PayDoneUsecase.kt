/*
 * Sends a payment for an order to the order repository, with a code and a require3DSecure Int, and
 * returns the invoice status stream.
 */
package com.renbelor.domain.usecase.order

import com.renbelor.domain.model.payment.InvoiceStatus
import com.renbelor.domain.repository.order.UserOrderRepository

import io.reactivex.Flowable

import javax.inject.Inject

class PayDoneUsecase @Inject constructor(
        private val repository: UserOrderRepository
) {
    fun pay(id: Long, code: String, require3DSecure: Int): Flowable<InvoiceStatus> {
        return repository.pay(id, code, require3DSecure)
    }
}
