/*
 * Loads one page of order history by handing page and perPage to the injected repository's
 * listAll, adding no paging logic itself.
 */
package com.renbelor.domain.usecase.history

import com.renbelor.domain.model.history.UserOrderHistory
import com.renbelor.domain.repository.history.OrderHistoryRepository

import io.reactivex.Flowable

import javax.inject.Inject

class GetOrderHistoryUsecase @Inject constructor(
        private val repository: OrderHistoryRepository
) {
    fun get(page: Int, perPage: Int): Flowable<List<UserOrderHistory>> {
        return repository.listAll(page, perPage)
    }
}
