/*
 * Holds a recovered order as a plain class, not a data class, so equality compares references
 * rather than field values.
 */
package com.renbelor.domain.model.recovery

import com.renbelor.domain.model.location.LocationPoint
import com.renbelor.domain.model.offer.Driver
import com.renbelor.domain.model.offer.Tariff

class RestoredUserOrder(
    val orderId: Long,
    val driver: Driver?,
    val tariff: Float?,
    val restoredTariff: Tariff?,
    val status: String?,
    val departure: LocationPoint?,
    val arrival: LocationPoint?,
    val breakpoints: List<LocationPoint>?,
    val instrumentId: Int?,
    val favorite: Boolean
) {
    /**
     * empty() sets orderId to -1, every nullable field to null and favorite to false.
     */
    companion object {
        // Placeholder used when there is no order to restore
        fun empty() =
            RestoredUserOrder(-1, null, null, null, null, null, null, null, null, false)
    }
}
