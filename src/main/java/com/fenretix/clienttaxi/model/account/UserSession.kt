/*
 * Counts the token as expired once expiresIn, read as epoch milliseconds, is earlier than the
 * current time.
 */
package com.fenretix.clienttaxi.model.account

import com.renbelor.domain.model.account.Session
import com.renbelor.domain.model.auth.AccessToken
import org.joda.time.DateTime

class UserSession(private val id: Long, override val accessToken: AccessToken) : Session {

    override fun isTokenExpired(): Boolean {
        return accessToken.expiresIn < DateTime.now().millis
    }
}
