package com.renbelor.domain.model

/**
 * status is "OLD_VERSION" when the app must be updated from link.
 */
data class CheckVersionDto(val status: String, val link: String)
