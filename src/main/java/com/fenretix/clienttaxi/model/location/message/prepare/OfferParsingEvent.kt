/*
 * Immutable carrier of an enabled flag and two LatLng points, either of which may be null.
 */
package com.fenretix.clienttaxi.model.location.message.prepare

import com.fenretix.clienttaxi.model.location.message.MainMapEvent
import org.maplibre.android.geometry.LatLng

class OfferParsingEvent(
    val enabled: Boolean,
    val departure: LatLng?,
    val arrival: LatLng?
) : MainMapEvent
