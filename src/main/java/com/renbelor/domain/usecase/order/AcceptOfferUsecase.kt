/*
 * Accepts an offer by its Long id through the injected order repository and returns its Boolean
 * stream unchanged.
 */
package com.renbelor.domain.usecase.order

import com.renbelor.domain.repository.order.UserOrderRepository

import io.reactivex.Flowable

import javax.inject.Inject

class AcceptOfferUsecase @Inject constructor(
        private val repository: UserOrderRepository
) {
    fun accept(id: Long): Flowable<Boolean> {
        return repository.acceptOffer(id)
    }
}
