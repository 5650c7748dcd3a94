/*
 * Queries drivers near a coordinate, filtered by radius and status, by forwarding every argument
 * unchanged to the injected drivers repository.
 */
package com.renbelor.domain.usecase.location

import com.renbelor.domain.model.location.driver.DriverAroundUser
import com.renbelor.domain.repository.location.DriversAroundRepository

import io.reactivex.Flowable

import javax.inject.Inject

class GetDriversAroundUsecase @Inject constructor(
        private val repository: DriversAroundRepository
) {
    fun get(radius: Int, status: String, lat: Double, lng: Double): Flowable<DriverAroundUser> {
        return repository.getDriversAround(radius, status, lat, lng)
    }
}
