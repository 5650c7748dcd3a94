package com.renbelor.domain.usecase.auth

import com.renbelor.domain.model.auth.AccessToken
import com.renbelor.domain.repository.auth.AuthorizationRepository

import io.reactivex.Flowable

import javax.inject.Inject

class AuthorizeUserUsecase @Inject constructor(
        private val repository: AuthorizationRepository
) {
    /**
     * Exchanges the username and the one-time code for an access token.
     */
    fun authorize(username: String, code: String): Flowable<AccessToken> {
        return repository.authorize(username, code)
    }
}
