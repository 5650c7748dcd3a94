/*
 * Forwards an order id to the order repository's goingOut call and returns its untyped stream
 * unchanged.
 */
package com.renbelor.domain.usecase.order

import com.renbelor.domain.repository.order.UserOrderRepository

import io.reactivex.Flowable

import javax.inject.Inject

class GoingOutUsecase @Inject constructor(
        private val repository: UserOrderRepository
) {
    fun notify(orderId: Long): Flowable<Any> {
        return repository.goingOut(orderId)
    }
}
