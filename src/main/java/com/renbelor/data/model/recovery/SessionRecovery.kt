/*
 * Wraps the top-level JSON object whose items array holds restored orders.
 */
package com.renbelor.data.model.recovery

import com.google.gson.annotations.SerializedName

data class SessionRecovery(
    @SerializedName("items")
    val items: List<Restored>
)
