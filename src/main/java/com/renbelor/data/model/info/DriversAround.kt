/*
 * Pairs a Request and a Response body, each mapped to and from JSON by Gson through its
 * @SerializedName keys.
 */
package com.renbelor.data.model.info

import com.google.gson.annotations.SerializedName

interface DriversAround {

    /**
     * The listened list defaults to null and goes out under the array_drivers key, beside the
     * integer all, a status and a position.
     */
    data class Request(
        @SerializedName("all")
        val all: Int,
        @SerializedName("status")
        val status: String,
        @SerializedName("latitude")
        val lat: Double,
        @SerializedName("longitude")
        val lng: Double,
        @SerializedName("array_drivers")
        val listened: List<DriverOnMap>? = null,
    )

    /**
     * Splits drivers into full data, status changes, location changes and deactivated ids given
     * only as Int, plus busy/free counts.
     */
    data class Response(
        @SerializedName("data")
        val data: List<DriverOnMap>,
        @SerializedName("change_status_drivers")
        val changeStatus: List<DriverOnMap>,
        @SerializedName("change_location_drivers")
        val changeLocation: List<DriverOnMap>,
        @SerializedName("deactive_drivers")
        val deactive: List<Int>,
        @SerializedName("status_count")
        val status: StatusCount
    )
}
