/*
 * Holds one offer parsed by Gson, with each property bound to a JSON key by @SerializedName, so
 * Kotlin property names can change freely but the annotation strings must match the payload; the
 * driver arrives nested under "data_drive".
 */
package com.renbelor.data.model.offer

import com.google.gson.annotations.SerializedName

/**
 * Nullable types mark the fields the payload may omit or send as null, while favorite stays an Int
 * as it is sent.
 */
data class Offer(@SerializedName("id") val id: Long,
                 @SerializedName("order_id") val orderId: Long,
                 @SerializedName("create_date") val createdAt: Long,
                 @SerializedName("tariff") val tariff: Float,
                 @SerializedName("favorite") val favorite: Int,
                 @SerializedName("tariff_origin") val originTariff: Float?,
                 @SerializedName("minimal_distance") val minimalDistance: Float?,
                 @SerializedName("minimal_tariff") val minimalTariff: Float?,
                 @SerializedName("tariff_inside") val insideTariff: Float?,
                 @SerializedName("tariff_outside") val outsideTariff: Float?,
                 @SerializedName("type_tariff") val typeTariff: String,
                 @SerializedName("status") val status: String,
                 @SerializedName("data_drive") val driver: OfferDriver,
                 @SerializedName("delivery_duration") val duration: Int?,
                 @SerializedName("delivery_distance") val distance: Int?)
