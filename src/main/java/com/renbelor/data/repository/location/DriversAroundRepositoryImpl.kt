/*
 * Streams changes in the drivers around a point by polling the API without end, with each request
 * after the first carrying the drivers the client already knows. A local mutable request is
 * replaced after every response; collectListenedDrivers and removeDuplicates compute its
 * known-drivers list. The shared response stream is then flattened into one CREATE, UPDATE or
 * DELETE event per driver.
 */
package com.renbelor.data.repository.location

import com.renbelor.data.model.info.DriverOnMap
import com.renbelor.data.model.info.DriversAround
import com.renbelor.data.network.service.iQApiService
import com.renbelor.domain.model.location.driver.DriverAroundAction
import com.renbelor.domain.model.location.driver.DriverAroundUser
import com.renbelor.domain.repository.location.DriversAroundRepository
import io.reactivex.Flowable
import javax.inject.Inject

class DriversAroundRepositoryImpl @Inject constructor(
    val service: iQApiService
) : DriversAroundRepository {

    override fun getDriversAround(
        radius: Int,
        status: String,
        lat: Double,
        lng: Double
    ): Flowable<DriverAroundUser> {
        // The first request is built from the four arguments only, with no list of known drivers.
        return Flowable
            .just(DriversAround.Request(radius, status, lat, lng))
            .flatMap { request ->

                var current = request

                // Polls repeatedly; each next request carries the drivers already known
                Flowable.just(current)
                    .flatMap { service.getDriversAround(current) }
                    .doOnNext { response ->
                        if (response.code != 0) throw Throwable(response.message)
                        // With null results, current is left unchanged, so the next poll resends
                        // the same request.
                        if (response.results == null) return@doOnNext

                        // Copying into a new set lets removeDuplicates change it without touching
                        // the previous request's list.
                        val listened = current.listened?.toHashSet() ?: hashSetOf()

                        // The !! calls throw if data, changeLocation or changeStatus is null,
                        // which ends the stream with an error.
                        val driversToUpdate =
                            collectListenedDrivers(
                                response.results?.data!!,
                                response.results?.changeLocation!!,
                                response.results?.changeStatus!!
                            ) ?: listOf()

                        // repeat() resubscribes to just(current), which still emits the first
                        // request, but the inner flatMap reads the variable itself, so each new
                        // poll sends this updated request.
                        current = DriversAround.Request(
                            radius, status, lat, lng,
                            removeDuplicates(
                                listened,
                                driversToUpdate,
                                response.results?.deactive!!
                            )
                        )
                    }.repeat()
            }
            .share()
            .filter { it.results != null }
            .map { it.results!! }.flatMap {
                // Each results object is expanded into a flat stream of events: data gives CREATE,
                // changeLocation gives UPDATE, and changeStatus gives UPDATE or DELETE.
                return@flatMap mutableListOf<DriverAroundUser>().run {

                    it.data.forEach { driver ->
                        add(
                            DriverAroundUser(
                                driver.id,
                                driver.lat,
                                driver.lng,
                                DriverAroundAction.CREATE
                            )
                        )
                    }

                    it.changeLocation.forEach { driver ->
                        add(
                            DriverAroundUser(
                                driver.id,
                                driver.lat,
                                driver.lng,
                                DriverAroundAction.UPDATE
                            )
                        )
                    }

                    // The status is compared without case, so "FREE" gives UPDATE and "busy" gives
                    // DELETE.
                    it.changeStatus.forEach { driver ->
                        val action =
                            if (driver.status.equals("free", true)) {
                                DriverAroundAction.UPDATE
                            } else {
                                DriverAroundAction.DELETE
                            }

                        add(DriverAroundUser(driver.id, driver.lat, driver.lng, action))
                    }

                    Flowable.fromIterable(this)
                }
            }
    }

    /**
     * Takes every new driver, plus changed drivers whose status is "free". For example, an empty
     * list with one free and one busy location change gives one driver. If nothing qualifies it
     * returns null, and the caller then uses an empty list.
     */
    private fun collectListenedDrivers(
        list: List<DriverOnMap>,
        locationChanged: List<DriverOnMap>,
        statusChanged: List<DriverOnMap>
    ): List<DriverOnMap>? {
        val listenedDrivers = mutableListOf<DriverOnMap>()
        listenedDrivers.addAll(list)

        locationChanged.forEach {
            if (it.status.equals("free", true)) {
                listenedDrivers.add(it)
            }
        }

        statusChanged.forEach {
            if (it.status.equals("free", true)) {
                listenedDrivers.add(it)
            }
        }

        return if (listenedDrivers.isEmpty()) null else listenedDrivers
    }

    /**
     * Changes the given set in place. It adds the new drivers, keeping only one of any entries
     * that DriverOnMap's equals treats as equal, and then drops every entry whose id is in
     * toRemove. For example, known {1,2}, new {3} and removed [2] give {1,3}.
     */
    private fun removeDuplicates(
        listened: HashSet<DriverOnMap>,
        list: List<DriverOnMap>,
        toRemove: List<Int>
    ): List<DriverOnMap> {
        listened.addAll(list)

        // Removing through the iterator avoids the ConcurrentModificationException that removing
        // from the set during a for loop would raise.
        val iterator = listened.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next()
            if (toRemove.contains(value.id))
                iterator.remove()
        }

        return listened.toList()
    }
}
