/*
 * Streams updates for an active order by passing the order id, the driver id and the coordinates
 * to the order repository's listenActiveOrder.
 */
package com.renbelor.domain.usecase.order

import com.renbelor.domain.model.order.ActiveOrder
import com.renbelor.domain.repository.order.UserOrderRepository

import io.reactivex.Flowable

import javax.inject.Inject

class ListenActiveOrderUsecase @Inject constructor(
        private val repository: UserOrderRepository
) {
    fun activeOrder(orderId: Long, driverId: Int, lat: Double, lng: Double): Flowable<ActiveOrder> {
        return repository.listenActiveOrder(orderId, driverId, lat, lng)
    }
}
