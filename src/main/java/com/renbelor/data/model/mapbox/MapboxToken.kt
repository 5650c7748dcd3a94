/*
 * Wraps one nullable token string, with no @SerializedName key on it.
 */
package com.renbelor.data.model.mapbox

data class MapboxToken(
    val tokenValue: String?
)
