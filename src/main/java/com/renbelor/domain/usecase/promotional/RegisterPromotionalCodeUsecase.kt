/*
 * Submits a promotional code string to PromotionalCodesRepository.register and returns its
 * Flowable of the resulting UserPromotionalCode.
 */
package com.renbelor.domain.usecase.promotional

import com.renbelor.domain.model.promotional.UserPromotionalCode
import com.renbelor.domain.repository.promotional.PromotionalCodesRepository

import io.reactivex.Flowable

import javax.inject.Inject

class RegisterPromotionalCodeUsecase @Inject constructor(
        private val repository: PromotionalCodesRepository
) {

    /**
     * The code string goes to the repository exactly as given.
     */
    fun register(code: String): Flowable<UserPromotionalCode> =
            repository.register(code)

}
