/*
 * Supplies a point as a two-element list, latitude then longitude, with a fixed fallback when none
 * is given.
 */
package com.fenretix.clienttaxi.utils.location

import com.renbelor.domain.model.location.LocationPoint

object LocationUtils {

    private val DEFAULT = arrayListOf(53.911607, 27.578579)

    fun getDefaultLatLng(): ArrayList<Double> = DEFAULT

    fun getLatLng(point: LocationPoint?): List<Double> {
        return point?.let { arrayListOf(it.lat, it.lng) } ?: DEFAULT
    }
}
