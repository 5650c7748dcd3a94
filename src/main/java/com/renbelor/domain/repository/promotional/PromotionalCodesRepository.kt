/*
 * Declares how promotional codes are listed and registered, with each result delivered as an
 * RxJava Flowable.
 */
package com.renbelor.domain.repository.promotional

import com.renbelor.domain.model.promotional.UserPromotionalCode

import io.reactivex.Flowable

interface PromotionalCodesRepository {

    fun getAll(onlyActive: Boolean? = null): Flowable<List<UserPromotionalCode>>

    fun register(code: String): Flowable<UserPromotionalCode>
}
