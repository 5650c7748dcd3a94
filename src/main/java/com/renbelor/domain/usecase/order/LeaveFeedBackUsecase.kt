/*
 * Submits a mark and an optional review for a driver on an order through the injected repository
 * and returns the resulting rating stream.
 */
package com.renbelor.domain.usecase.order

import com.renbelor.domain.model.rate.DriverRate
import com.renbelor.domain.repository.order.UserOrderRepository

import io.reactivex.Flowable

import javax.inject.Inject

class LeaveFeedBackUsecase @Inject constructor(
        private val repository: UserOrderRepository
) {
    /**
     * No range check is made on mark here.
     */
    fun vote(orderId: Long, driverId: Int, mark: Float, review: String?): Flowable<DriverRate> {
        return repository.vote(orderId, driverId, mark, review)
    }
}
