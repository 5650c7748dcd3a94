/*
 * Describes the driver and car attached to an offer, which Gson reads from the object under the
 * offer's "data_drive" key using the @SerializedName keys below.
 */
package com.renbelor.data.model.offer

import com.google.gson.annotations.SerializedName

/**
 * Coordinates are Double and rating is Float; vip keeps the Int it arrives as and is exposed as
 * business. Only delivery distance and duration are nullable, reusing keys that Offer also reads
 * at its own level.
 */
data class OfferDriver(@SerializedName("id") val id: Int,
                       @SerializedName("phone") val phone: String,
                       @SerializedName("first_name") val firstName: String,
                       @SerializedName("middle_name") val middleName: String,
                       @SerializedName("last_name") val lastName: String,
                       @SerializedName("car_mark") val mark: String,
                       @SerializedName("car_number") val number: String,
                       @SerializedName("car_photo") val carPhotoUrl: String,
                       @SerializedName("car_photo_mini") val smallCarPhotoUrl: String,
                       @SerializedName("rating") val rate: Float,
                       @SerializedName("latitude") val latitude: Double,
                       @SerializedName("longitude") val longitude: Double,
                       @SerializedName("vip") val business: Int,
                       @SerializedName("delivery_distance") val distance: Int?,
                       @SerializedName("delivery_duration") val duration: Int?)
