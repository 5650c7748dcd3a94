/*
 * Declares paged access to order history, chosen by page number and page size.
 */
package com.renbelor.domain.repository.history

import com.renbelor.domain.model.history.UserOrderHistory

import io.reactivex.Flowable

interface OrderHistoryRepository {
    fun listAll(page: Int, perPage: Int): Flowable<List<UserOrderHistory>>
}
