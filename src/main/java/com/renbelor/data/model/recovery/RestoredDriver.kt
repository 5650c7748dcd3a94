/*
 * Holds the driver attached to a restored order, with car, contact and name fields plus an
 * optional tariff.
 */
package com.renbelor.data.model.recovery

import com.google.gson.annotations.SerializedName

/**
 * Nullability here is not checked when Gson reads the JSON.
 */
data class RestoredDriver(
    @SerializedName("id")
    val id: Int,
    @SerializedName("car_mark")
    val mark: String,
    @SerializedName("car_number")
    val license: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("middle_name")
    val middleName: String,
    @SerializedName("tarrif")
    val tariff: RestoredTariff?
)
