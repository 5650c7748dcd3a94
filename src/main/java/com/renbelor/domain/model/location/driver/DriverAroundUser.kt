/*
 * Pairs a driver id and coordinates with the DriverAroundAction applied.
 */
package com.renbelor.domain.model.location.driver

data class DriverAroundUser(
    val id: Int,
    val lat: Double,
    val lng: Double,
    val action: DriverAroundAction
)
