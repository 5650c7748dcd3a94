/*
 * Immutable promotional code with type, status, discount and time window, where only usedAt is
 * nullable.
 */
package com.renbelor.domain.model.promotional

import org.joda.time.DateTime

data class UserPromotionalCode(
    val id: Long,
    val name: String,
    val type: UPCType,
    val status: UPCStatus,
    val discount: Float,
    val startedAt: DateTime,
    val finishedAt: DateTime,
    val usedAt: DateTime?
)
