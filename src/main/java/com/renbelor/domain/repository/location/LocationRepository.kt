/*
 * Declares geographic lookups: two that turn coordinates into a LocationPoint, and an autocomplete
 * search.
 */
package com.renbelor.domain.repository.location

import com.renbelor.domain.model.autocomplete.Autocomplete
import com.renbelor.domain.model.location.LocationPoint

import io.reactivex.Flowable

interface LocationRepository {
    fun getLocationPoint(lat: Double, lng: Double): Flowable<LocationPoint>

    fun getGeoCode(
        lat: Double,
        lng: Double
    ): Flowable<LocationPoint>

    /**
     * latLng is a bare List<Double>, so the type fixes neither its length nor its order.
     */
    fun autocomplete(
        term: String,
        latLng: List<Double>,
        locality: String,
        country: String,
        area: String
    ): Flowable<List<Autocomplete>>
}
