/*
 * Wraps the service's version check and turns each response into a CheckVersionDto holding a
 * status string and a link string.
 */
package com.renbelor.data.repository.updates

import com.renbelor.data.network.service.iQApiService
import com.renbelor.domain.model.CheckVersionDto
import com.renbelor.domain.repository.updates.AppUpdatesRepository

import io.reactivex.Flowable

import javax.inject.Inject

class AppUpdatesRepositoryImpl @Inject constructor(
    private val service: iQApiService
) : AppUpdatesRepository {

    override fun checkVersion(version: String): Flowable<CheckVersionDto> =
        service.checkVersion(version = version)
            .map {
                // Missing results, status or link become empty strings instead of raising an
                // error.
                CheckVersionDto(
                    it.results?.status.orEmpty(),
                    it.results?.link.orEmpty()
                )
            }

}
