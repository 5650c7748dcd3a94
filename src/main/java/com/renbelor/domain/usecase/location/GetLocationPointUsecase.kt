/*
 * Offers two lookups for a coordinate, each forwarded to a different method of the injected
 * location repository; neither method depends on the other.
 */
package com.renbelor.domain.usecase.location

import com.renbelor.domain.model.location.LocationPoint
import com.renbelor.domain.repository.location.LocationRepository

import io.reactivex.Flowable

import javax.inject.Inject

class GetLocationPointUsecase @Inject constructor(
        private val repository: LocationRepository
) {
    fun getGeoCode(lat: Double, lng: Double): Flowable<LocationPoint> {
        return repository.getGeoCode(lat, lng)
    }

    fun get(lat: Double, lng: Double): Flowable<LocationPoint> {
        return repository.getLocationPoint(lat, lng)
    }
}
