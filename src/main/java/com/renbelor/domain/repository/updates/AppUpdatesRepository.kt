/*
 * Declares a version check whose result arrives as a Flowable.
 */
package com.renbelor.domain.repository.updates

import com.renbelor.domain.model.CheckVersionDto

import io.reactivex.Flowable

interface AppUpdatesRepository {
    fun checkVersion(version: String): Flowable<CheckVersionDto>
}
