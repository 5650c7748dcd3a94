/*
 * Holds the optional price figures of a driver's tariff, each Float left null when absent.
 */
package com.renbelor.data.model.recovery

import com.google.gson.annotations.SerializedName

data class RestoredTariff(
    @SerializedName("minimal_tariff")
    val minimal: Float?,
    @SerializedName("minimal_distance")
    val distance: Float?,
    @SerializedName("tariff_inside")
    val inside: Float?,
    @SerializedName("tariff_outside")
    val outside: Float?
)
