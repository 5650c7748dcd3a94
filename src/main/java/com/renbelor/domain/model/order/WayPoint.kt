/*
 * Builds route points from LocationPoint values and fills in the default locality when no city is
 * given.
 */
package com.renbelor.domain.model.order

import com.renbelor.domain.model.location.LocationPoint

data class WayPoint(
    val place: String?,
    val latitude: Double,
    val longitude: Double,
    val locality: String = "Минск",
    val porch: String?
) {
    companion object {
        fun toWayPoint(locationPoint: LocationPoint?):WayPoint? {
            if (locationPoint == null) return null
            // A null city gets the same default that the constructor uses for locality.
            return WayPoint(
                locationPoint.place,
                locationPoint.lat,
                locationPoint.lng,
                locationPoint.city ?: "Минск",
                locationPoint.porch
            )
        }

        fun toWayPoints(points: List<LocationPoint>?):List<WayPoint>? {
            // A null list yields null, not an empty list.
            if (points == null) return null
            // Elements are non-null, so mapNotNull drops nothing here, and size and order are
            // kept.
            return points.mapNotNull { toWayPoint(it) }
        }
    }
}
