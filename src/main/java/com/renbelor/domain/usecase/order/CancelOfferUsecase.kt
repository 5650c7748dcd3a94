/*
 * Cancels an offer by its Long id through the injected order repository and returns the
 * repository's stream without change.
 */
package com.renbelor.domain.usecase.order

import com.renbelor.domain.repository.order.UserOrderRepository

import io.reactivex.Flowable

import javax.inject.Inject

class CancelOfferUsecase @Inject constructor(
        private val repository: UserOrderRepository
) {
    fun cancel(id: Long): Flowable<Any> {
        return repository.cancelOffer(id)
    }
}
