/*
 * Gson-mapped record of one driver's id, position and status, with JSON latitude and longitude
 * read into lat and lng.
 */
package com.renbelor.data.model.info

import com.google.gson.annotations.SerializedName

data class DriverOnMap(
    @SerializedName("id")
    val id: Int,
    @SerializedName("latitude")
    val lat: Double,
    @SerializedName("longitude")
    val lng: Double,
    @SerializedName("status")
    val status: String

)
