/*
 * Hands an avatar file to the injected account repository and returns that repository's stream as
 * it is.
 */
package com.renbelor.domain.usecase.account

import com.renbelor.domain.repository.account.UserAccountRepository

import io.reactivex.Flowable

import java.io.File

import javax.inject.Inject

class UploadUserAvatarUsecase @Inject constructor(
        private val repository: UserAccountRepository
) {
    fun upload(avatar: File): Flowable<Any> {
        return repository.uploadUserAvatar(avatar)
    }
}
