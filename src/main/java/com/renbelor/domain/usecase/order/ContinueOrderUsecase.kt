/*
 * Forwards a Long id to the order repository's continueOrder and hands back its untyped stream
 * with no processing.
 */
package com.renbelor.domain.usecase.order

import com.renbelor.domain.repository.order.UserOrderRepository

import io.reactivex.Flowable

import javax.inject.Inject

class ContinueOrderUsecase @Inject constructor(
        private val repository: UserOrderRepository
) {
    fun continueOrder(id: Long): Flowable<Any> {
        return repository.continueOrder(id)
    }
}
