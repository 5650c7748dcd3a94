/*
 * Fetches driver offers for an order through the order repository; offers and delivery default to
 * null, so callers may pass only the id.
 */
package com.renbelor.domain.usecase.order

import com.renbelor.domain.model.offer.DriverOffer
import com.renbelor.domain.repository.order.UserOrderRepository

import io.reactivex.Flowable

import javax.inject.Inject

class ParseOffersUsecase @Inject constructor(
        private val repository: UserOrderRepository
) {
    fun parseOffers(id: Long, offers: List<Long>? = null, delivery: List<Int>? = null): Flowable<DriverOffer> {
        return repository.parseOffers(id, offers, delivery)
    }
}
