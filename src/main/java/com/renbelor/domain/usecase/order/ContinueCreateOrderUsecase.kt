/*
 * Forwards a Long order id to the repository's continueCreateOrder and returns its untyped stream
 * without handling results or errors.
 */
package com.renbelor.domain.usecase.order

import com.renbelor.domain.repository.order.UserOrderRepository

import io.reactivex.Flowable

import javax.inject.Inject

class ContinueCreateOrderUsecase @Inject constructor(
        private val repository: UserOrderRepository
) {
    fun continueCreate(id: Long): Flowable<Any> {
        return repository.continueCreateOrder(id)
    }
}
