/*
 * Holds two float distances read from the JSON keys inside and outside.
 */
package com.renbelor.data.model.order

import com.google.gson.annotations.SerializedName

data class Distance(
        @SerializedName("inside") val inside: Float,
        @SerializedName("outside") val outside: Float
)
