/*
 * Holds an address, description and city, with a latitude and longitude that are never null.
 */
package com.renbelor.domain.model.autocomplete

data class Autocomplete(
    val address: String,
    val description: String,
    val city: String,
    val lat: Double,
    val lng: Double
)
