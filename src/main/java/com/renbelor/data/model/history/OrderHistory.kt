/*
 * Holds the JSON shapes for order history: a Request asks for one page filtered by status, and
 * each Response is one past order with its route, prices, payment, rating and an
 * OrderHistoryDriver, with Gson mapping snake_case keys onto these fields.
 */
package com.renbelor.data.model.history

import com.google.gson.annotations.SerializedName
import com.renbelor.domain.model.order.WayPoint

interface OrderHistory {

    /**
     * Only destination, lastDigits and mark are nullable, so these are the fields meant to be
     * absent.
     */
    data class Response(
            val id: Long,
            @SerializedName("where_from") val origin: WayPoint,
            @SerializedName("where_to") val destination: WayPoint?,
            @SerializedName("total_price") val totalPrice: Float,
            @SerializedName("total_price_stand") val totalPriceStand: Float,
            @SerializedName("status") val status: String,
            @SerializedName("pay_method") val paymentMethod: String,
            @SerializedName("last_4") val lastDigits: String?,
            @SerializedName("create_date") val createdAt: Long,
            @SerializedName("vote_mark") val mark: Float?,
            @SerializedName("driver") val driver: OrderHistoryDriver
    )

    /**
     * With no SerializedName, Gson uses the names as written (perPage, filterStatus); passing
     * filterStatus replaces all three default statuses.
     */
    data class Request(
            val page: Int,
            val perPage: Int,
            val filterStatus: List<String> = arrayListOf("wait_payment_method", "wait_payment", "done")
    )

    /**
     * The JSON keys car_mark and car_number map to mark and number.
     */
    data class OrderHistoryDriver(
            @SerializedName("id") val id: Int,
            @SerializedName("first_name") val firstName: String,
            @SerializedName("last_name") val lastName: String,
            @SerializedName("car_mark") val mark: String,
            @SerializedName("car_number") val number: String,
            @SerializedName("car_photo") val carPhotoUrl: String,
            @SerializedName("rating") val rate: Float
    )
}
