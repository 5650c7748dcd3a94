/*
 * Forwards a profile change straight to the injected account repository and returns its stream of
 * the updated account.
 */
package com.renbelor.domain.usecase.account

import com.renbelor.domain.model.account.UserAccount
import com.renbelor.domain.repository.account.UserAccountRepository

import io.reactivex.Flowable

import javax.inject.Inject

class ChangeUserProfileInfoUsecase @Inject constructor(
        private val repository: UserAccountRepository
) {
    /**
     * All three values are passed on unchanged, nulls included.
     */
    fun change(firstName: String?, lastName: String?, email: String?): Flowable<UserAccount> {
        return repository.changeUserProfileInfo(firstName, lastName, email)
    }
}
