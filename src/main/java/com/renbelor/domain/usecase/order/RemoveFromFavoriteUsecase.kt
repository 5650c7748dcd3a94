/*
 * Removes an Int id from favorites through the order repository, mirroring the add use case, and
 * returns its stream.
 */
package com.renbelor.domain.usecase.order

import com.renbelor.domain.repository.order.UserOrderRepository

import io.reactivex.Flowable

import javax.inject.Inject

class RemoveFromFavoriteUsecase @Inject constructor(
        private val repository: UserOrderRepository
) {
    fun remove(id: Int): Flowable<Any> {
        return repository.removeFromFavorite(id)
    }
}
