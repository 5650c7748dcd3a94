/*
 * Fetches promotional codes from PromotionalCodesRepository as a Flowable of lists, optionally
 * filtered by activity.
 */
package com.renbelor.domain.usecase.promotional

import com.renbelor.domain.model.promotional.UserPromotionalCode
import com.renbelor.domain.repository.promotional.PromotionalCodesRepository

import io.reactivex.Flowable

import javax.inject.Inject

class GetAllPromotionalCodesUsecase @Inject constructor(
        private val repository: PromotionalCodesRepository
) {

    /**
     * The null default is passed on as is, so the repository alone decides how null differs from
     * true or false.
     */
    fun get(onlyActive: Boolean? = null): Flowable<List<UserPromotionalCode>> =
            repository.getAll(onlyActive)
}
