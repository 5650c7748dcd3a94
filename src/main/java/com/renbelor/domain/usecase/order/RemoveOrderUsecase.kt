/*
 * Removes an order by its Long id through the injected order repository and returns that untyped
 * stream unchanged.
 */
package com.renbelor.domain.usecase.order

import com.renbelor.domain.repository.order.UserOrderRepository

import io.reactivex.Flowable

import javax.inject.Inject

class RemoveOrderUsecase @Inject constructor(
        private val repository: UserOrderRepository
) {
    fun remove(id: Long): Flowable<Any> {
        return repository.removeOrder(id)
    }
}
