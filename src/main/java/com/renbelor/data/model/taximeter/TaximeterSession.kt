/*
 * Holds one taximeter session's order, driver, current and original total price, and state, read
 * by Gson from snake_case JSON keys. Distances and durations come split into inside, outside and
 * slow variants, with standing time before moving and on the way kept apart. Only the supply
 * distance is nullable.
 */
package com.renbelor.data.model.taximeter

import com.google.gson.annotations.SerializedName

data class TaximeterSession(
    @SerializedName("order_id") val orderId: Long,
    @SerializedName("driver_id") val driverId: Int,
    @SerializedName("total_price") val totalPrice: Float,
    @SerializedName("total_price_origin") val totalPriceOrigin: Float,
    @SerializedName("state") val state: State,
    @SerializedName("distance_slowly_inside") val distanceSlowlyInside: Float,
    @SerializedName("distance_slowly_outside") val distanceSlowlyOutside: Float,
    @SerializedName("distance_inside") val distanceInside: Float,
    @SerializedName("distance_outside") val distanceOutside: Float,
    @SerializedName("duration_slowly_inside") val durationSlowlyInside: Float,
    @SerializedName("duration_slowly_outside") val durationSlowlyOutside: Float,
    @SerializedName("duration_inside") val durationInside: Float,
    @SerializedName("duration_outside") val durationOutside: Float,
    @SerializedName("duration_stand_before_moving") val durationStandBeforeMoving: Float,
    @SerializedName("duration_stand") val durationStandOnWay: Float,
    @SerializedName("distance_supply") val distanceSupply: Float?
) {
    /**
     * Gson matches the state code "0" to "3" to these constants through their serialized names.
     */
    enum class State {
        @SerializedName("0") MOVING_TO_CLIENT,
        @SerializedName("1") WAITING_CLIENT,
        @SerializedName("2") IN_WAY,
        @SerializedName("3") DONE
    }
}
