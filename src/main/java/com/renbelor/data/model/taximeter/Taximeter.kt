/*
 * Wraps one taximeter session under the JSON key "session".
 */
package com.renbelor.data.model.taximeter

import com.google.gson.annotations.SerializedName

data class Taximeter(
    @SerializedName("session") val session: TaximeterSession
)
