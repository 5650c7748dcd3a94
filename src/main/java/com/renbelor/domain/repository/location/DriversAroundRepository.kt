/*
 * Declares a query for drivers within a radius of a coordinate, filtered by a status string.
 */
package com.renbelor.domain.repository.location

import com.renbelor.domain.model.location.driver.DriverAroundUser

import io.reactivex.Flowable

interface DriversAroundRepository {
    fun getDriversAround(
        radius: Int, status: String, lat: Double,
        lng: Double
    ): Flowable<DriverAroundUser>
}
