package com.renbelor.domain.model.account

/**
 * The profile as the app keeps it; stored as JSON in preferences.
 */
data class UserAccount(
    val id: Long,
    val phone: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?
)
