/*
 * Immutable rating value emitted by UserOrderRepository.vote after a mark.
 */
package com.renbelor.domain.model.rate

data class DriverRate(
    val rate: Float,
    val count: Int,
    val total: Float
)
