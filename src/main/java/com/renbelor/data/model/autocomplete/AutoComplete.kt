/*
 * Holds two shapes that Gson reads from JSON: an entry with a name, a type, a description and
 * optional coordinates, and details for one address.
 */
package com.renbelor.data.model.autocomplete

import com.google.gson.annotations.SerializedName

interface AutoComplete {
    /**
     * lat and lng are nullable, so an entry may come without a point.
     */
    data class Response(
        @SerializedName("name")         val name: String?,
        @SerializedName("type")         val type: String?,
        @SerializedName("description")  val description: String?,
        @SerializedName("lat")          val lat: Double?,
        @SerializedName("lng")          val lng: Double?
    )

    data class Details(
        @SerializedName("address")      val address: String?,
        @SerializedName("exact")        val exact: Boolean,
        @SerializedName("city")         val city: String?
    )
}
