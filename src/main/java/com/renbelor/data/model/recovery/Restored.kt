/*
 * Holds one order as Gson reads it back from JSON, with snake_case keys mapped onto Kotlin names
 * and the route and extra details reusing the domain WayPoint and Order.AdditionalInfo types.
 */
package com.renbelor.data.model.recovery

import com.google.gson.annotations.SerializedName
import com.renbelor.domain.model.order.Order
import com.renbelor.domain.model.order.WayPoint

/**
 * Gson fills fields by reflection, so a missing key leaves even a non-null property such as
 * departure or status null at runtime. The Kotlin types do not check that a key is present.
 */
data class Restored(
    @SerializedName("id")
    val id: Long,
    @SerializedName("where_from")
    val departure: WayPoint,
    @SerializedName("where_to")
    val arrival: WayPoint?,
    @SerializedName("waypoints")
    val breakpoints: List<WayPoint>?,
    @SerializedName("add_info")
    val info: Order.AdditionalInfo,
    @SerializedName("tariff")
    val tariff: Float?,
    @SerializedName("rec_tariff")
    val recommendedTariff: Float?,
    @SerializedName("status")
    val status: String,
    @SerializedName("car_photo_mini")
    val photoUrl: String?,
    @SerializedName("use_points")
    val usePoints: Int?,
    @SerializedName("pay_method")
    val paymentMethod: String?,
    @SerializedName("instrument_id")
    val instrumentId: Int?,
    @SerializedName("promo_id")
    val promotional: Int?,
    @SerializedName("favorite")
    val favorite: Int,
    @SerializedName("driver")
    val driver: RestoredDriver?
)
