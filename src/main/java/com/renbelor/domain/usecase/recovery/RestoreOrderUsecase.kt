/*
 * Restores an order by returning UserOrderRepository.restore's Flowable of RestoredUserOrder
 * directly, taking no input and adding no logic.
 */
package com.renbelor.domain.usecase.recovery

import com.renbelor.domain.model.recovery.RestoredUserOrder
import com.renbelor.domain.repository.order.UserOrderRepository

import io.reactivex.Flowable

import javax.inject.Inject

class RestoreOrderUsecase @Inject constructor(
        private val repository: UserOrderRepository
) {

    fun restore(): Flowable<RestoredUserOrder> =
            repository.restore()
}
