/*
 * Pairs a numeric id with an access token.
 */
package com.renbelor.domain.model.auth

data class Authentication(val id: Long, val token: AccessToken)
