/*
 * Groups a driver's id, phone, three name parts, Car, rating and coordinates.
 */
package com.renbelor.domain.model.offer

data class Driver(
    val id: Int,
    val phone: String,
    val firstName: String,
    val lastName: String,
    val middleName: String,
    val car: Car,
    val rate: Float,
    val lat: Double,
    val lng: Double
)
