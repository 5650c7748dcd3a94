/*
 * Cancels an order through the injected order repository, forwarding the id together with the
 * optional reason, even when that reason is null.
 */
package com.renbelor.domain.usecase.order

import com.renbelor.domain.repository.order.UserOrderRepository

import io.reactivex.Flowable

import javax.inject.Inject

class CancelOrderUsecase @Inject constructor(
        private val repository: UserOrderRepository
) {
    fun cancel(id: Long, reason: String?): Flowable<Any> {
        return repository.cancelOrder(id, reason)
    }
}
