/*
 * Plain class, not data class, so instances compare by reference only.
 */
package com.renbelor.domain.model.order

class OrderSession(
    val id: Long,
    val driverId: Int,
    val totalPrice: Float,
    val totalDistance: Float,
    val isDone: Boolean,
    val durationStand: Float
)
