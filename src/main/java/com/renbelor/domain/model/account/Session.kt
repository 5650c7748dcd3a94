/*
 * Exposes the current access token and whether it has expired.
 */
package com.renbelor.domain.model.account

import com.renbelor.domain.model.auth.AccessToken

interface Session {
    val accessToken: AccessToken

    fun isTokenExpired(): Boolean
}
