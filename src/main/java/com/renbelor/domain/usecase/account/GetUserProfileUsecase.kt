/*
 * Fetches the user profile by returning the injected account repository's stream unchanged, doing
 * no work of its own.
 */
package com.renbelor.domain.usecase.account

import com.renbelor.domain.model.account.UserAccount
import com.renbelor.domain.repository.account.UserAccountRepository

import io.reactivex.Flowable

import javax.inject.Inject

class GetUserProfileUsecase @Inject constructor(
        private val repository: UserAccountRepository
) {
    fun getUserProfile(): Flowable<UserAccount> = repository.getUserProfile()
}
