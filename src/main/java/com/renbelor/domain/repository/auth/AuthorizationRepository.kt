/*
 * Declares OTP generation plus password login and refresh-token renewal; the last two each emit an
 * AccessToken.
 */
package com.renbelor.domain.repository.auth

import com.renbelor.domain.model.auth.AccessToken

import io.reactivex.Flowable

interface AuthorizationRepository {
    fun generateOtp(username: String): Flowable<String>
    fun authorize(username: String, password: String): Flowable<AccessToken>
    fun refresh(refreshToken: String): Flowable<AccessToken>
}
