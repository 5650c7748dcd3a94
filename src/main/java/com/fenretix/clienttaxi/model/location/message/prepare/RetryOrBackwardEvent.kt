/*
 * Data class pairing a required origin with an optional destination; equality, hashing and copy
 * come from the data class.
 */
package com.fenretix.clienttaxi.model.location.message.prepare

import com.fenretix.clienttaxi.model.location.message.MainMapEvent
import com.renbelor.domain.model.location.LocationPoint

data class RetryOrBackwardEvent(
    val origin: LocationPoint,
    val destination: LocationPoint?
) : MainMapEvent
