/*
 * Holds an integer duration and distance, used by DriverOffer.delivery.
 */
package com.renbelor.domain.model.offer

data class Delivery(
    val duration: Int,
    val distance: Int
)
