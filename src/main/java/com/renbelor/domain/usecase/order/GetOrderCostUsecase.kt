/*
 * Requests cost options for a route by handing the origin, destination and breakpoints to the
 * injected order repository, then returns its stream of costs.
 */
package com.renbelor.domain.usecase.order

import com.renbelor.domain.model.order.OrderCost
import com.renbelor.domain.model.order.WayPoint
import com.renbelor.domain.repository.order.UserOrderRepository

import io.reactivex.Flowable

import javax.inject.Inject

class GetOrderCostUsecase @Inject constructor(
        private val repository: UserOrderRepository
) {
    /**
     * Any of the three arguments may be null, and no check is made here.
     */
    fun get(origin: WayPoint?, destination: WayPoint?, breakpoints: List<WayPoint>?): Flowable<List<OrderCost>> {
        return repository.getOrderCost(origin, destination, breakpoints)
    }
}
