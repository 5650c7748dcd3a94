package com.renbelor.domain.model.auth

/**
 * expiresIn holds the absolute expiry instant in epoch milliseconds, not a duration.
 */
data class AccessToken(
    val accessToken: String?,
    val type: String?,
    val expiresIn: Long,
    val refreshToken: String
)
