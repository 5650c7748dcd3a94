/*
 * Adds an Int id to favorites through the injected order repository and returns that stream as is.
 */
package com.renbelor.domain.usecase.order

import com.renbelor.domain.repository.order.UserOrderRepository

import io.reactivex.Flowable

import javax.inject.Inject

class AddToFavoriteUsecase @Inject constructor(
        private val repository: UserOrderRepository
) {
    fun add(id: Int): Flowable<Any> {
        return repository.addToFavorite(id)
    }
}
