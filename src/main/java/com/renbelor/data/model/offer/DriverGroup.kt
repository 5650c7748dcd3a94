/*
 * Gson-mapped tariff settings with four nullable Float amounts and a non-null typeTariff string,
 * e.g. JSON tariff_inside fills insideTariff.
 */
package com.renbelor.data.model.offer

import com.google.gson.annotations.SerializedName

data class DriverGroup(
    @SerializedName("minimal_distance")
    val minimalDistance: Float?,
    @SerializedName("minimal_tariff")
    val minimalTariff: Float?,
    @SerializedName("tariff_inside")
    val insideTariff: Float?,
    @SerializedName("tariff_outside")
    val outsideTariff: Float?,
    @SerializedName("type_tariff")
    val typeTariff: String
)
