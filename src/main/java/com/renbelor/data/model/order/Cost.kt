/*
 * Defines the JSON shapes of a route cost exchange through Gson: a Request with a required start,
 * optional end and optional stops, and a Response with the route, a Distance, string-keyed prices
 * and optional surge values.
 */
package com.renbelor.data.model.order

import com.google.gson.annotations.SerializedName
import com.renbelor.domain.model.order.WayPoint

interface Cost {
    data class Request(
        @SerializedName("where_from")
        val origin: WayPoint,
        @SerializedName("where_to")
        val destination: WayPoint?,
        @SerializedName("waypoints")
        val breakpoints: List<WayPoint>?
    )

    data class Response(
        @SerializedName("route")
        val route: String,
        @SerializedName("distance")
        val distance: Distance,
        @SerializedName("cost")
        val cost: HashMap<String, Float>,
        @SerializedName("forced_surge")
        val coeff: ForcedSurge?
    ) {
        /**
         * Surge values arrive as strings under the keys Standart and Business, and either may be
         * absent.
         */
        data class ForcedSurge(
                @SerializedName("Standart")
                val econom: String?,
                @SerializedName("Business")
                val business: String?
        )
    }
}
