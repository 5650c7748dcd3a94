/*
 * Passes an autocomplete search term plus location context to the injected location repository and
 * returns its stream of suggestions unchanged.
 */
package com.renbelor.domain.usecase.autocomplete

import com.renbelor.domain.model.autocomplete.Autocomplete
import com.renbelor.domain.repository.location.LocationRepository

import io.reactivex.Flowable

import javax.inject.Inject

class GetAutoCompleteUsecase @Inject constructor(
        private val repository: LocationRepository
) {
    /**
     * The latLng list is passed on with no check on its size or order.
     */
    fun get(term: String,
            latLng: List<Double>,
            locality: String,
            country: String,
            area: String): Flowable<List<Autocomplete>> {
        return repository.autocomplete(term, latLng, locality, country, area)
    }
}
