/*
 * Holds one location search result with coordinates and an optional icon resource id.
 */
package com.fenretix.clienttaxi.model.location

data class LocationSearchItem(
    val name: String,
    val type: String,
    val desc: String,
    val lat: Double,
    val lng: Double,
    val iconResId: Int? = null
)
