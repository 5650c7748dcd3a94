package com.fenretix.clienttaxi.model.location.message.prepare

import com.fenretix.clienttaxi.model.location.message.MainMapEvent
import org.maplibre.android.geometry.LatLng

/**
 * Данные по маршруту
 */
data class PrepareOrderEvent(
    val route: String?,
    val departure: LatLng,
    val arrival: LatLng?,
    val breakpoints: List<LatLng>?
) : MainMapEvent
