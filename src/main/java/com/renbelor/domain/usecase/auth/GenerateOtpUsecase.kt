/*
 * Asks the injected authorization repository to generate an OTP for a username and returns its
 * stream unchanged.
 */
package com.renbelor.domain.usecase.auth

import com.renbelor.domain.repository.auth.AuthorizationRepository

import io.reactivex.Flowable

import javax.inject.Inject

class GenerateOtpUsecase @Inject constructor(
        private val repository: AuthorizationRepository
) {
    fun generateOtp(username: String): Flowable<String> {
        return repository.generateOtp(username)
    }
}
