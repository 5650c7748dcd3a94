/*
 * Prepares an order by passing an Order.Prepare parameter object to the order repository and
 * returning its stream of preparation info unchanged.
 */
package com.renbelor.domain.usecase.order

import com.renbelor.domain.model.order.Order
import com.renbelor.domain.model.order.prepare.PrepareOrderInfo
import com.renbelor.domain.repository.order.UserOrderRepository

import io.reactivex.Flowable

import javax.inject.Inject

class PrepareOrderUsecase @Inject constructor(
        private val repository: UserOrderRepository
) {
    fun prepare(params: Order.Prepare): Flowable<PrepareOrderInfo> {
        return repository.prepareOrder(params)
    }
}
